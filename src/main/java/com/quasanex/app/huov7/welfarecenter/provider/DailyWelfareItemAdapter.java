/*
 * Binds daily welfare entries into RecyclerView rows and routes each row's button to the matching
 * feature. Each DaliyDataBean's integer type picks the button text and look, and whether an honor
 * or new-user GIF icon shows. For several types, status 1 or 2 switches between
 * welfare_daliy_check_bt with white text and daliy_task_check_bg with #ffb300 text. Taps pass
 * CommonUtil.isFastClick and then open a screen directly or post a request first: sign-in to
 * sign/add, the new-user gift to freshman/startTask until SdkConstant.isStartTask is set, and
 * honor-member entries to gloryVip/center. layoutMode fixes each row's width as a fraction of the
 * screen.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.game_activites.ui.Apply_list_Activity;
import com.quasanex.app.huov7.honor_vip.model.HonorVipInfoResultBean;
import com.quasanex.app.huov7.honor_vip.model.HonorVipMsgRequestBean;
import com.quasanex.app.huov7.honor_vip.ui.HonorVipCenterActivity;
import com.quasanex.app.huov7.honor_vip.ui.HonorVipPrivilegeDetailActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.SiginResultNewBean;
import com.quasanex.app.huov7.monthcard.ui.MonthCardActivity;
import com.quasanex.app.huov7.newusergift.ui.AllUserGiftActivity;
import com.quasanex.app.huov7.rebate.ui.RebateActivity;
import com.quasanex.app.huov7.task.ui.DailyTaskNewActivity;
import com.quasanex.app.huov7.task.ui.NewTaskActivity;
import com.quasanex.app.huov7.ui.TikTokFollowActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.vip.ui.VipCenterNewActivity;
import com.quasanex.app.huov7.weekWelfare.ui.WeekWelfareActivity;
import com.quasanex.app.huov7.welfarecenter.model.DaliyDataBean;
import com.quasanex.app.huov7.welfarecenter.model.RefreshWelfareCenterEvent;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DailyWelfareItemAdapter extends RecyclerView.Adapter<DailyWelfareItemAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and every bind read it directly.
     */
    List<DaliyDataBean> items;
    /**
     * The adapter-level context sizes rows and serves tap types 2 and 3. The other taps use the
     * button's, item view's or clicked view's own context.
     */
    Context context;
    /**
     * 1 makes rows 8/9 of the screen width; any other value makes them 6/7.
     */
    int layoutMode;

    public DailyWelfareItemAdapter(List<DaliyDataBean> items, Context context, int layoutMode) {
        this.items = items;
        this.context = context;
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Posts an empty BaseRequestBean, serialized with Gson, to freshman/startTask. The callback
     * gets the authkey of the same HttpParamsBuild whose params are posted.
     */
    private void requestStartTask(Context context) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        final HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<Object> httpCallbackDecode = new HttpCallbackDecode<Object>(context, httpParamsBuild.getAuthkey(), true) {

            @Override
            public void onDataSuccess(Object data) {
                // The flag is set only on success. Later type 2 taps then open the gift screen
                // without this request, and a failed request is simply sent again on the next tap.
                SdkConstant.isStartTask = true;
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_OPEN_COUNT);
                AllUserGiftActivity.start4(context,true);
            }

            @Override
            public void onDataSuccess(Object data, String msg, String responseString) {
                super.onDataSuccess(data, msg, responseString);
            }

            @Override
            public void onFailure(String code, String msg) {
                L.log("DailyWelfareItemAdapter",code+" "+msg);
                // Unlike requestSign, the server's own message is shown to the user.
                T.show(context, (CharSequence) msg);
            }
        };
        httpCallbackDecode.setShowTs(false);
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi
                .getUrl("freshman/startTask"), httpParamsBuild.getHttpParams(), httpCallbackDecode);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The click listener below captures item, so a tap acts on the entry this bind was made
        // for.
        DaliyDataBean item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());

        // A type missing from this switch, such as 7, sets nothing, and the recycled holder keeps
        // the text, icon and style it showed before.
        switch (item.getType()){

            // Sign-in hides the icon; its tap goes to requestSign, not to a new screen.
            case 1: //签到
                holder.icon.setVisibility(View.GONE);
                holder.checkButton.setText("一键签到");
                holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                holder.checkButton.setTextColor(Color.WHITE);

                break;
            case 21:
                holder.icon.setVisibility(View.GONE);
                holder.checkButton.setText("去关注");
                holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                holder.checkButton.setTextColor(Color.WHITE);
                break;
            // For 8, 10 and 16, status 1 shows "前往领取" on welfare_daliy_check_bt with white text,
            // and status 2 shows "查看" on daliy_task_check_bg with #ffb300 text. Any other status
            // leaves the button as the holder last showed it.
            case 16: //荣誉会员
            case 10: //荣誉会员
            case 8: //荣誉会员
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_daliy_honor_icon);
                holder.icon.setVisibility(View.VISIBLE);
                if(item.getStatus()==1){
                    holder.checkButton.setText("前往领取");
                    holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                    holder.checkButton.setTextColor(Color.WHITE);
                }else if(item.getStatus()==2){
                    holder.checkButton.setText("查看");
                    holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                    holder.checkButton.setTextColor(Color.parseColor("#ffb300"));
                }

                break;
            // Type 9 ignores status and always shows the white claim button.
            case 9: //荣誉会员
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_daliy_honor_icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.checkButton.setText("前往领取");
                holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                holder.checkButton.setTextColor(Color.WHITE);

                break;
            // Type 11 always reads "查看"; status only switches its background and text colour.
            case 11:     //荣誉会员
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_daliy_honor_icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.checkButton.setText("查看");
                if(item.getStatus()==1){
                    holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                    holder.checkButton.setTextColor(Color.WHITE);
                }else if(item.getStatus()==2){
                    holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                    holder.checkButton.setTextColor(Color.parseColor("#ffb300"));
                }

                break;
            // Types 17 to 20 share one look, and all of them open WeekWelfareActivity on tap.
            case 20:
            case 19:
            case 18:
            case 17: //周周福利
                holder.icon.setVisibility(View.GONE);
                holder.checkButton.setText("查看");
                holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                holder.checkButton.setTextColor(Color.WHITE);

                break;
            // 13 and 14 look the same but open different screens: 13 opens RebateActivity and 14
            // opens Apply_list_Activity.
            case 13: //申请返利
            case 14:
                holder.icon.setVisibility(View.GONE);
                holder.checkButton.setText("立即申请");
                holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                holder.checkButton.setTextColor(Color.WHITE);

                break;
            // Both statuses read "查看" here; only the background and colour differ.
            case 15: //荣誉会员
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_daliy_honor_icon);
                holder.icon.setVisibility(View.VISIBLE);
                if(item.getStatus()==1){
                    holder.checkButton.setText("查看");
                    holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                    holder.checkButton.setTextColor(Color.WHITE);
                }else if(item.getStatus()==2){
                    holder.checkButton.setText("查看");
                    holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                    holder.checkButton.setTextColor(Color.parseColor("#ffb300"));
                }

                break;
            // Status 1 invites a draw with "前往抽奖"; status 2 falls back to the usual "查看" style.
            case 12: //荣誉会员 抽奖
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_daliy_honor_icon);
                holder.icon.setVisibility(View.VISIBLE);
                if(item.getStatus()==1){
                    holder.checkButton.setText("前往抽奖");
                    holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                    holder.checkButton.setTextColor(Color.WHITE);
                }else if(item.getStatus()==2){
                    holder.checkButton.setText("查看");
                    holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                    holder.checkButton.setTextColor(Color.parseColor("#ffb300"));
                }

                break;
            // Type 6 always uses the new-user GIF and the #ffb300 style whatever its status, and
            // its tap reports a member click before opening the VIP center.
            case 6: //VIP会员
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_center_newuser_icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.checkButton.setText("立即抢购");
                holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                holder.checkButton.setTextColor(Color.parseColor("#ffb300"));

                break;
            // Types 5 and 4 follow the same two-status pattern without an icon; type 3 adds the
            // new-user GIF.
            case 5: //月卡
                holder.icon.setVisibility(View.GONE);
                if(item.getStatus()==1){
                    holder.checkButton.setText("前往领取");
                    holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                    holder.checkButton.setTextColor(Color.WHITE);
                }else if(item.getStatus()==2){
                    holder.checkButton.setText("查看");
                    holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                    holder.checkButton.setTextColor(Color.parseColor("#ffb300"));
                }

                break;
            case 4: //每日任务
                holder.icon.setVisibility(View.GONE);
                if(item.getStatus()==1){
                    holder.checkButton.setText("前往领取");
                    holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                    holder.checkButton.setTextColor(Color.WHITE);
                }else if(item.getStatus()==2){
                    holder.checkButton.setText("查看");
                    holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                    holder.checkButton.setTextColor(Color.parseColor("#ffb300"));
                }

                break;
            case 3: //新手任务
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_center_newuser_icon);
                holder.icon.setVisibility(View.VISIBLE);
                if(item.getStatus()==1){
                    holder.checkButton.setText("前往领取");
                    holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                    holder.checkButton.setTextColor(Color.WHITE);
                }else if(item.getStatus()==2){
                    holder.checkButton.setText("查看");
                    holder.checkButton.setBackgroundResource(R.drawable.daliy_task_check_bg);
                    holder.checkButton.setTextColor(Color.parseColor("#ffb300"));
                }

                break;
            // Type 2 ignores status; its tap depends on SdkConstant.isStartTask instead.
            case 2: //新手礼包
                GlideUtils.loadGifResource(holder.icon,R.mipmap.welfare_center_newuser_icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.checkButton.setText("前往领取");
                holder.checkButton.setBackgroundResource(R.mipmap.welfare_daliy_check_bt);
                holder.checkButton.setTextColor(Color.WHITE);

                break;
        }


        // A new listener is set on every bind and replaces the one left by the holder's earlier
        // row, so the button always acts on the current item.
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens when CommonUtil.isFastClick() returns true; otherwise the type
                // picks the action, and unknown types do nothing.
                if(!CommonUtil.isFastClick()) {
                    switch (item.getType()) {
                        case 1:
                            requestSign(holder.checkButton.getContext());
                            break;
                        case 21:
                            TikTokFollowActivity.start(holder.checkButton.getContext());
                            break;
                        case 2:
                            // Once freshman/startTask has succeeded, the gift screen opens
                            // straight away; before that, the request runs first and opens the
                            // screen itself on success.
                            if (SdkConstant.isStartTask){
                                AllUserGiftActivity.start4(context,true);
                            }else {
                                requestStartTask(context);
                            }
                            break;
                        case 3:
                            NewTaskActivity.start(context, false);
                            break;

                        case 4:
                            DailyTaskNewActivity.start(holder.checkButton.getContext(), false);
                            break;
                        case 6:
                            AddMobClickUtill.reportMemberClick();
                            VipCenterNewActivity.start(holder.checkButton.getContext());

                            break;
                        case 5: //月卡

                            // The month card screen is always started with 0 as its second
                            // argument.
                            MonthCardActivity.start(holder.itemView.getContext(), 0);

                            break;
                        case 8: //荣誉会员
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 15:
                        case 16:

                            // The type picks the privilege page opened once gloryVip/center
                            // answers; the level comes from the row item, not from the reply.
                            requestGloryVipCenter(holder.checkButton.getContext(), item.getType(),item.getGloryVipLevel());

                            break;
                        case 13:
                            RebateActivity.start(holder.checkButton.getContext());
                            break;

                        case 14:
                            Apply_list_Activity.start(holder.checkButton.getContext());
                            break;
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            // Every weekly welfare type opens the same screen, using the clicked
                            // view's context.
                            WeekWelfareActivity.start(v.getContext());
                            break;

                        default:
                            break;
                    }
                }

            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params and getLayoutParams below returns them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daliy_welfare_cell,parent,false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutMode==1){
            // Integer arithmetic multiplies before dividing. On a 1080 px screen, mode 1 gives
            // 1080*8/9 = 960 px and other modes give 6480/7 = 925 px. Only the width changes; the
            // height stays as set in the layout.
            layoutParams.width = BaseAppUtil.getDeviceWidth(context) * 8 / 9;
        }else {
            layoutParams.width = BaseAppUtil.getDeviceWidth(context) * 6 / 7;
        }
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    /**
     * Caches the title, content, honor icon and the tv_check TextView that onBindViewHolder styles
     * and uses as the row's button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView content;
        TextView checkButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            icon = (ImageView) itemView.findViewById(R.id.iv_honor_icon);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            checkButton = (TextView) itemView.findViewById(R.id.tv_check);

        }
    }


    /**
     * Posts an empty request to sign/add. A reply with status 1 posts RefreshWelfareCenterEvent on
     * the default EventBus for any subscriber and shows the earned score; for example, score 10
     * shows "签到成功，+10积分". Any other status shows "签到失败", and a null reply shows nothing.
     */
    private void requestSign(Context context) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        final HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<SiginResultNewBean> httpCallbackDecode = new HttpCallbackDecode<SiginResultNewBean>(context, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(SiginResultNewBean data) {
                L.log("DailyWelfareItemAdapter","data ==>  "+data);
                if (data!=null){
                    if(data.getStatus() == 1){
                        EventBus.getDefault().post(new RefreshWelfareCenterEvent());
                        com.liang530.log.T.show(context,"签到成功，+"+data.getScore()+"积分");
                    }else {
                        com.liang530.log.T.show(context,"签到失败");
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                L.log("DailyWelfareItemAdapter",code+" "+msg);
                // The failure toast always uses the fixed text; code and msg only go to the log.
                T.show(context, "签到失败");
            }
        };
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi
                .getUrl("sign/add"), httpParamsBuild.getHttpParams(), httpCallbackDecode);
    }


    /**
     * 请求荣誉会员数据后跳转到对应的特权详情页
     * @param context
     */
    public void requestGloryVipCenter(Context context,int type,int level) {
        // The request bean is built with 0. The reply carries the honor-member data stored below
        // before any page opens.
        HonorVipMsgRequestBean bean = new HonorVipMsgRequestBean(0);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        final HttpNoLoginCallbackDecode<HonorVipInfoResultBean> callback = new HttpNoLoginCallbackDecode<HonorVipInfoResultBean>(context, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(HonorVipInfoResultBean data) {
                // A null reply stores nothing and opens no page.
                if (data != null) {
                    L.log("荣誉会员所有数据：" + data.toString());
                    // These values are kept on HonorVipCenterActivity's companion, where that
                    // screen can read them. The member level is set only when memVipInfo is
                    // present; otherwise this call leaves it unchanged.
                    HonorVipCenterActivity.Companion.setVipActivityInfo(data.getVipActivityInfo());
                    HonorVipCenterActivity.Companion.setCustomerServiceLink(data.getCustomerServiceLink());
                    HonorVipCenterActivity.Companion.setVipCustomerServiceLink(data.getVipCustomerServiceLink());
                    if (data.getMemVipInfo()!=null){
                        HonorVipCenterActivity.Companion.setMemberLevel(data.getMemVipInfo().getLevel());
                    }
                    // Maps the row type to the third argument of
                    // HonorVipPrivilegeDetailActivity.start: 8→0, 9→1, 10→5, 11→7, 12→9, 15→6 and
                    // 16→8. Any other type opens nothing.
                    switch (type){
                        case 8:
                            HonorVipPrivilegeDetailActivity.start(context,level,0);
                            break;
                        case 9:
                            HonorVipPrivilegeDetailActivity.start(context,level,1);
                            break;
                        case 10:
                            HonorVipPrivilegeDetailActivity.start(context,level,5);
                            break;
                        case 11:
                            HonorVipPrivilegeDetailActivity.start(context,level,7);
                            break;
                        case 12:
                            HonorVipPrivilegeDetailActivity.start(context,level,9);
                            break;
                        case 15:
                            HonorVipPrivilegeDetailActivity.start(context,level,6);
                            break;
                        case 16:
                            HonorVipPrivilegeDetailActivity.start(context,level,8);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The base callback's failure handling runs first, then the message is logged.
                super.onFailure(code, msg);
                L.log("获取荣誉会员数据错误：" + msg);
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi
                .getUrl("gloryVip/center"), httpParamsBuild.getHttpParams(), callback);

    }

}
