/*
 * Backs a horizontal row of shortcut cells. Each KingKongBean title is mapped to one of five view
 * types, each type inflates its own layout sized from a fifth of the screen width, and binding
 * attaches a click handler that reports a metric event and opens the matching screen. Four exact
 * titles get dedicated types; every other title uses the normal cell, whose click switches on the
 * title again and sends unmatched titles to openWebPage. The new-user cell starts a network chain,
 * checkUserLogin and then possibly startFreshmanTask, that ends in AllUserGiftActivity and reads
 * and sets the shared SdkConstant.isStartTask flag.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.activitesGiftBag.ui.ActivitesGiftBagActivity;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.coupon.ui.SnatchCouponActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.luckybuy.ui.LuckyBuyActivity;
import com.quasanex.app.huov7.model.KingKongBean;
import com.quasanex.app.huov7.model.WebRequestBean;
import com.quasanex.app.huov7.monthcard.ui.MonthCardActivity;
import com.quasanex.app.huov7.newusergift.ui.AllUserGiftActivity;
import com.quasanex.app.huov7.shop.model.CommPageRequstBean;
import com.quasanex.app.huov7.snatchtreasure.ui.SnatchTreasureMainActivity;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.ui.GameVideoActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.vip.ui.VipCenterNewActivity;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.mob.tools.utils.ResHelper;
import com.warkiz.widget.SizeUtils;

import java.util.List;

/**
 * Keeps the context and list it is given by reference, without copying; the list is read again on
 * every bind and every click, so a caller that changes the list changes what later taps open.
 */
class KingKongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<KingKongBean> items;

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder. They must
     * stay distinct, and any code that is not 0 to 3 falls into the month-card branch of
     * onCreateViewHolder.
     */
    int normalType = 0;
    int newUserType = 1;
    int gifType = 2;
    int makeMoneyType = 3;
    int monthCardType = 4;


    public KingKongAdapter(Context context, List<KingKongBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Titles are compared with equals, so only an exact match picks a special type and a title
        // with an extra space gets normalType; a null title throws here. Example: "送648" returns
        // gifType, 2, and any server title returns normalType, 0.
        if (items.get(position).getTitle().equals("新人福利")) {
            return newUserType;
        }
        if (items.get(position).getTitle().equals("送648")) {
            return gifType;
        }
        if (items.get(position).getTitle().equals("任务赚金")) {
            return makeMoneyType;
        }
        if (items.get(position).getTitle().equals("省钱卡")) {
            return monthCardType;
        }
        return normalType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder chose from the view type, so each
        // branch only sees items whose titles produced that type.
        if (holder instanceof Normal_ViewHolder) {
            Normal_ViewHolder holder1 = (Normal_ViewHolder) holder;
            holder1.title.setText(items.get(position).getTitle());
            // TextUtils.isEmpty is true for null or empty, so an item without an icon URL shows
            // its local resource id; entries the provider builds locally carry only that id, while
            // server entries carry a URL.
            if (TextUtils.isEmpty(items.get(position).getIcon())) {
                GlideUtils.loadResource(holder1.icon,
                        items.get(position).getIcon_local());
            } else {
                GlideUtils.loadImageOrGifRadius(holder1.icon,
                        items.get(position).getIcon(), R.mipmap.default_icon_2,
                        1);
            }

            // The listener captures position from this bind, so the tap reads whatever item is at
            // that index in the list at tap time.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = items.get(position).getTitle();
                    // A switch on a String compares with equals, so only these exact titles reach
                    // the named cases; any other title, such as a server entry, falls to default,
                    // is reported under KING_KONG_ONE_YUAN_PLAY_INFO_KEY and opened as a web page.
                    // A null title throws.
                    switch (title){
                        case "领券中心":
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_SNATCH_COUPON_INFO_KEY);//热图统计
                            SnatchCouponActivity.start(holder.itemView.getContext());
                            break;
                        case "积分夺宝":
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_SNATCH_TREASURE_INFO_KEY);//热图统计
                            SnatchTreasureMainActivity.start(holder.itemView.getContext());
                            break;
                        case "会员福利":
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_VIP_WELFARE_INFO_KEY);//热图统计
                            VipCenterNewActivity.start(context);
                            break;
                        case "超值拣漏":
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_LUCKY_BUY_INFO_KEY);//热图统计
                            LuckyBuyActivity.start(context);
                            break;
                        case "游戏视频":
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_GAME_VIDEO_INFO_KEY);//游戏视频
                            GameVideoActivity.start(context);
                            break;
                        default:
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_ONE_YUAN_PLAY_INFO_KEY);//热图统计 1元玩
                            openWebPage(holder.itemView.getContext(),items.get(position));
                            break;
                    }
                }
            });
        }else if(holder instanceof NewUserViewHolder){
            // The new-user cell shows only its local GIF and no title; taps that
            // CommonUtil.isFastClick flags are dropped, which keeps a double tap from firing two
            // login requests.
            NewUserViewHolder holder1 = (NewUserViewHolder) holder;
            GlideUtils.loadGifResource(holder1.icon,
                    items.get(position).getIcon_local());
            holder1.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isFastClick()){
                        AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_REDBAG_ENTERED_COUNT);
                        // The entry count is reported before the login check, so it includes taps
                        // that later fail the check.
                        checkUserLogin();
                    }
                }
            });
        }else if(holder instanceof Gif_ViewHolder){
            Gif_ViewHolder holder1 = (Gif_ViewHolder) holder;
            holder1.title.setText(items.get(position).getTitle());
            GlideUtils.loadGifResource(holder1.icon,
                    items.get(position).getIcon_local());
            holder1.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isFastClick()){
                        // Repeats the title test that chose gifType; if the item at this position
                        // has changed since binding, the tap does nothing.
                        if (items.get(position).getTitle().equals("送648")){
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_SIX_FOUR_EIGHT_GIFT_INFO_KEY);//热图统计
                            ActivitesGiftBagActivity.start(context);
                        }
                    }
                }
            });
        }else if(holder instanceof MakeMoney_ViewHolder){
            MakeMoney_ViewHolder holder1 = (MakeMoney_ViewHolder) holder;
            holder1.title.setText(items.get(position).getTitle());
            GlideUtils.loadGifResource(holder1.icon,
                    items.get(position).getIcon_local());
            holder1.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isFastClick()){
                        if (items.get(position).getTitle().equals("任务赚金")){
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_TASK_MAKE_MONEY_INFO_KEY);//热图统计
                            TaskHallMainActivity.start(holder.itemView.getContext());
                        }
                    }
                }
            });
        }else if(holder instanceof MonthCard_ViewHolder){
            MonthCard_ViewHolder holder1 = (MonthCard_ViewHolder) holder;
            holder1.title.setText(items.get(position).getTitle());
            GlideUtils.loadGifResource(holder1.icon,
                    items.get(position).getIcon_local());
            holder1.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isFastClick()){
                        if (items.get(position).getTitle().equals("省钱卡")){
                            AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.KING_KONG_MONTH_CARD_INFO_KEY);//热图统计
                            MonthCardActivity.start(holder.itemView.getContext(),0);
                        }
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with the parent and attachToRoot false, so the view gets layout
        // params built for the parent and getLayoutParams() is non-null, which lets the width be
        // overwritten before RecyclerView attaches the view.
        if (viewType == normalType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_kinghong, parent, false);
            int width = ResHelper.getScreenWidth(context);
            // The cell width is one fifth of the value from ResHelper.getScreenWidth, using integer division:
            // 1080 gives 216 and 1082 also gives 216. This is what lets five cells share one row.
            view.getLayoutParams().width = width / 5;
            return new Normal_ViewHolder(view);
        } else if (viewType == newUserType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_kinghong_newuser, parent, false);
            int width = ResHelper.getScreenWidth(context);
            view.getLayoutParams().width = width / 5;
            return new NewUserViewHolder(view);
        } else if (viewType == gifType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_kinghong_gif, parent, false);
            int width = ResHelper.getScreenWidth(context);
            view.getLayoutParams().width = width / 5;
            return new Gif_ViewHolder(view);
        } else if (viewType == makeMoneyType){
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_kinghong_makemoney, parent, false);
            // For example, with 1080 from getScreenWidth and dp2px returning 15 for 5 dp, the cell
            // is 216 - 15 = 201 pixels wide.
            int width = ResHelper.getScreenWidth(context);
            // This cell alone is made narrower, by subtracting SizeUtils.dp2px(context, 5) from the
            // one-fifth width.
            view.getLayoutParams().width = width / 5 - SizeUtils.dp2px(context,5);
            return new MakeMoney_ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_kinghong_monthcard, parent, false);
            int width = ResHelper.getScreenWidth(context);
            view.getLayoutParams().width = width / 5;
            return new MonthCard_ViewHolder(view);
        }
    }



    /**
     * Posts a newly built CommPageRequstBean, serialized with Gson, to user/isLogin through
     * RxVolley; the outcome arrives in the callback rather than as a return value. On success, a
     * started freshman task opens AllUserGiftActivity with true at once, otherwise the task is
     * started first. Any failure is logged with its code and message and opens the same screen
     * with false.
     */
    private void checkUserLogin(){
        CommPageRequstBean requstBean = new CommPageRequstBean();
        HttpParamsBuild buildParams = new HttpParamsBuild(GsonUtil.getGson().toJson(requstBean));
        HttpCallbackDecode<Object> callbackDecode = new HttpCallbackDecode<Object>(context, buildParams.getAuthkey(), true) {
            @Override
            public void onDataSuccess(Object data) {
                if (SdkConstant.isStartTask){
                    AllUserGiftActivity.start4(context,true);

                }else {
                    startFreshmanTask();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.log("KingKongAdapter",code+" "+msg);
                AllUserGiftActivity.start4(context,false);
            }
        };
        callbackDecode.setShowTs(true);
        callbackDecode.setLoadingCancel(false);
        callbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), buildParams.getHttpParams(), callbackDecode);
    }

    /**
     * Runs only from checkUserLogin's success path while SdkConstant.isStartTask is false. Success
     * sets that flag, so later taps go straight to AllUserGiftActivity, reports the open metric
     * and opens the screen with true; failure logs and passes the server message to T.show, and no
     * screen opens.
     */
    private void startFreshmanTask() {
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild buildParams = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<Object> callbackDecode = new HttpCallbackDecode<Object>(context, buildParams.getAuthkey(),true) {
            @Override
            public void onDataSuccess(Object data) {
                SdkConstant.isStartTask = true;
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_OPEN_COUNT);
                AllUserGiftActivity.start4(context,true);
            }

            @Override
            public void onFailure(String code, String msg) {
                L.log("KingKongAdapter",code+" "+msg);
                T.show(context,(CharSequence) msg);
            }
        };
        callbackDecode.setShowTs(false);
        callbackDecode.setLoadingCancel(false);
        callbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("freshman/startTask"), buildParams.getHttpParams(), callbackDecode);
    }





    /**
     * Holds only the icon because the new-user cell shows no title text.
     */
    class NewUserViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;

        public NewUserViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            LinearLayout ll_view = itemView.findViewById(R.id.ll_view);
        }
    }

    /**
     * Icon comes from R.id.iv_icon and title from R.id.tv_name; a layout used with this holder
     * must define both ids, since findViewById returns null for a missing id and binding would
     * then throw on setText.
     */
    class Normal_ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;

        public Normal_ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_name);
            LinearLayout ll_view = itemView.findViewById(R.id.ll_view);
        }
    }

    /**
     * Gif, MakeMoney and MonthCard holders have the same fields as Normal_ViewHolder; being
     * separate classes is what lets the instanceof chain in onBindViewHolder tell the cell types
     * apart.
     */
    class Gif_ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;

        public Gif_ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_name);
            LinearLayout ll_view = itemView.findViewById(R.id.ll_view);
        }
    }

    class MakeMoney_ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;

        public MakeMoney_ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_name);
            LinearLayout ll_view = itemView.findViewById(R.id.ll_view);
        }
    }

    class MonthCard_ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;

        public MonthCard_ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_name);
            LinearLayout ll_view = itemView.findViewById(R.id.ll_view);
        }
    }

    /**
     * Builds the query params from a WebRequestBean with only the item id set, resolves the item
     * url through AppApi.getWebUrl, and starts HuodongWebActivity only when the resolved url is
     * non-empty, so an empty url does nothing. AppApi.webTitle is a static set just before the
     * start, so it holds the title of the most recently opened item. Any exception while starting
     * is caught and ignored, leaving the user on the current screen with no message.
     */
    private void openWebPage(Context context,KingKongBean item){
        WebRequestBean requestBean = new WebRequestBean();
        requestBean.setId(item.getId());
        HttpParamsBuild buildParams = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        String url = AppApi.getWebUrl(item.getUrl());
        try {
            if (!TextUtils.isEmpty(url)) {
                AppApi.webTitle = item.getTitle();
                HuodongWebActivity.start(context, false, false, url,
                        buildParams.getHttpParams().getUrlParams().toString(), item.getId());
            }
        }catch (Exception e){

        }
    }
}
