/*
 * Shows a game's welfare tab, which holds a list of the game's activities and a card describing
 * its rebate. newInstance packs the arguments and onCreateViewLazy inflates the layout. setupViews
 * then reads the arguments, builds the shared loading dialog and the list adapter, starts the
 * activity request and fills the rebate card from the global rebate info. The full sorted result
 * stays in gameActivities, while items holds either its first three entries or all of them,
 * switched by the see-all row. checkHonorVipLevel passes on to checkFullVerify when the level is
 * high enough, and each path cancels the shared loading dialog before showing its own dialog.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.feedback.ui.HelpAndFeedbackActivity;
import com.quasanex.app.huov7.honor_vip.model.HonorVipLevelResultBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.GameActivityBean;
import com.quasanex.app.huov7.model.GameActivityResultBean;
import com.quasanex.app.huov7.model.OptStatusBean;
import com.quasanex.app.huov7.provider.GameActivityProvider;
import com.quasanex.app.huov7.provider.GiftEmptyProvider;
import com.quasanex.app.huov7.rebate.ui.RebateActivity;
import com.quasanex.app.huov7.snatchtreasure.view.TreasureVerifyOrBindDialogUtil;
import com.quasanex.app.huov7.ui.GameActivityPage;
import com.quasanex.app.huov7.ui.dialog.Apply_honor_coupon_fail_dialog;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.LoadingDialogView;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class GameWelfareFragment extends AutoLazyFragment {

    @BindView(R.id.rl_activity_title)
    View rl_activity_title;
    @BindView(R.id.ll_see_history_activity)
    View ll_see_history_activity;
    @BindView(R.id.cv_activities_container)
    CardView cv_activities_container;
    @BindView(R.id.rlv_game_activities)
    RecyclerView rlv_game_activities;
    @BindView(R.id.ll_sell_all_container)
    View ll_sell_all_container;
    @BindView(R.id.tv_sell_all)
    TextView tv_sell_all;
    @BindView(R.id.iv_see_all)
    ImageView iv_see_all;

    @BindView(R.id.cv_rebate_container)
    CardView cv_rebate_container;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.iv_rebate_tip)
    ImageView iv_rebate_tip;
    @BindView(R.id.ll_rebate_container)
    View ll_rebate_container;
    @BindView(R.id.expandable_text)
    TextView expandable_text;

    /**
     * Read from the arguments in setupViews, so it stays null until then; sent with the activity
     * request and passed to the history page.
     */
    private String gameId = null;
    /**
     * Also read from the arguments; handed to both the list item provider and the history page.
     */
    private boolean enterTrailer=false;

    /**
     * Backing list of the adapter; every change to it is followed by a notifyDataSetChanged call,
     * as in onClick and the activity callback.
     */
    Items items = new Items();
    MultiTypeAdapter adapter;
    /**
     * Full activity list sorted by valid type, kept so the see-all toggle can switch between three
     * entries and all of them; null until a non-empty response arrives.
     */
    List<GameActivityBean> gameActivities;

    /**
     * True while every activity is shown, false while only the first three are.
     */
    private boolean expanded;

    /**
     * Non-cancelable progress dialog; the request callbacks here and in GameWelfareLoginListener
     * cancel it only when it is showing, so they can run whether or not it was opened.
     */
    LoadingDialogView loadingDialog;

    /**
     * Last level returned by checkHonorVipLevel; 0 until that request succeeds.
     */
    private int honorVipLevel=0;// 荣誉会员等级

    /**
     * Stores the values under keys that setupViews reads back, so a key renamed on one side must
     * be renamed on the other.
     */
    public static GameWelfareFragment newInstance(String gameId ,String gameName,String gameNameSuffix,boolean enterTrailer){
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle bundle=new Bundle();
        bundle.putString("gameId",gameId);
        bundle.putString("gameName",gameName);
        bundle.putString("gameNameSuffix",gameNameSuffix);
        bundle.putBoolean("isEnterTrailer",enterTrailer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The layout is set before setupViews because setupViews works on bound views such as the
        // activity list.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_welfare);
        setupViews();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * 查询是否已实名认证
     */
    final void checkFullVerify() {
        // The request body is an empty base request; the auth key given to the callback comes from
        // the same params build that supplies the posted params.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParams = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<OptStatusBean> checkstatus = new HttpCallbackDecode<OptStatusBean>(mActivity, httpParams.getAuthkey()) {
            @Override
            public void onDataSuccess(OptStatusBean optstatus) {
                // Status 0 or 1 closes the loading dialog and opens the verify-or-bind dialog; any
                // other status changes nothing on screen.
                if (optstatus.getStatus() ==0||optstatus.getStatus() ==1) {
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.cancel();
                    }
                    new TreasureVerifyOrBindDialogUtil().showDialog(mActivity);//开始弹窗
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(TAG, "code = " + code + "\n  msg = " + msg);
                // Closes the loading dialog and shows an error toast so the user is not left
                // waiting.
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.cancel();
                }
                T.show((Context) mActivity, "请求实名失败");
            }
        };
        // The callback's own loading view is turned off; progress is shown only through the
        // fragment's loadingDialog.
        checkstatus.setLoadingCancel(false);
        checkstatus.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isFullVerify"), httpParams.getHttpParams(), checkstatus);
    }

    private void setupViews() {
        Bundle arguments = getArguments();
        if(arguments!=null){
            // The null default keeps gameId null when the key is missing.
            gameId=arguments.getString("gameId",null);
            arguments.getString("gameName",null);
            arguments.getString("gameNameSuffix",null);
            enterTrailer=arguments.getBoolean("isEnterTrailer",false);
        }

        // Built once per view creation and reused by every request path that cancels it.
        loadingDialog = new LoadingDialogView(mActivity);
        loadingDialog.setCancelable(false);// 设置进度框 是否可以按退回键取消
        loadingDialog.setTitle("请稍候...");

        rlv_game_activities.setLayoutManager(new MyLinearLayoutManager(mActivity));
        // Activity beans are drawn by GameActivityProvider with the trailer flag, and EmptyBean
        // draws the placeholder message.
        adapter = new MultiTypeAdapter(items);
        adapter.register(GameActivityBean.class, new GameActivityProvider(enterTrailer));
        adapter.register(EmptyBean.class, new GiftEmptyProvider(null));
        rlv_game_activities.setAdapter(adapter);

        // Both calls rely on the adapter and bound views set up above.
        loadGameActivities();
        updateRebateUi();
    }

    /**
     * ButterKnife binding routes all four clickable views to this handler, which switches on the
     * view id.
     */
    @OnClick({R.id.ll_see_history_activity, R.id.ll_sell_all_container, R.id.tv_rebate_apply, R.id.tv_click_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_see_history_activity:
                GameActivityPage.start(mActivity, gameId,enterTrailer);
                break;
            case R.id.ll_sell_all_container:
                // The list is rebuilt from gameActivities on each toggle. Example: with five
                // activities, the collapsed state shows entries 0 to 2 with the see-more label; a
                // tap shows all five with the collapse label, and the next tap goes back to three.
                items.clear();
                if (expanded) {
                    tv_sell_all.setText("查看更多");
                    iv_see_all.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_arrow_more));
                    if (gameActivities != null && gameActivities.size() > 3) {
                        items.add(gameActivities.get(0));
                        items.add(gameActivities.get(1));
                        items.add(gameActivities.get(2));
                    }

                } else {
                    tv_sell_all.setText("收起");
                    iv_see_all.setImageDrawable(getResources().getDrawable(R.mipmap.top_arrow_normal));
                    if (gameActivities != null && gameActivities.size() > 3) {
                        items.addAll(gameActivities);
                    }
                }
                // Flipped only after rebuilding, so the branch above reads the state from before
                // the tap.
                expanded = !expanded;
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_click_feedback: // 点击这里反馈
                // isFastClick drops repeated taps so the login check and the feedback page run
                // once.
                if(!CommonUtil.isFastClick()){
                    AuthLoginUtil.getInstance().checkLogin(mActivity, new AuthLoginUtil.OnLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            HelpAndFeedbackActivity.start((Context) mActivity);
                        }

                        @Override
                        public void onLoginFailed(String message) {
                            // When the check fails, the login flow starts instead of the feedback
                            // page.
                            AuthLoginUtil.getInstance().login(mActivity,false);
                        }
                    });
                }
                break;
            case R.id.tv_rebate_apply: // 申请返利
                RebateActivity.start(mActivity);
                break;
        }
    }


    private void loadGameActivities() {
        // Requests type 1 activities for this game; gameId must already be set by setupViews.
        HttpParams httpParams = AppApi.getCommonHttpParams("game/gameActivityList");
        httpParams.put("gameId", gameId);
        httpParams.put("type",1);
        NetRequest netRequest = NetRequest.request(this);
        netRequest.setParams(httpParams);
        String url = AppApi.getUrl("game/gameActivityList");
        netRequest.execute(url, new HttpJsonCallBackDialog<GameActivityResultBean>() {

            @Override
            public void onDataSuccess(GameActivityResultBean data) {
                // No data hides the title, the card and the see-all row, so the whole section
                // leaves the screen.
                if (data == null || data.getData() == null) {
                    rl_activity_title.setVisibility(View.GONE);
                    cv_activities_container.setVisibility(View.GONE);
                    ll_sell_all_container.setVisibility(View.GONE);
                } else {
                    cv_activities_container.setVisibility(View.VISIBLE);

                    // Counts the same list used below, so the history link shows only when the
                    // response has at least one activity.
                    int historyActivitySize = data.getData().getList() == null ? 0 : data.getData().getList().size();
                    if (historyActivitySize > 0) {
                        ll_see_history_activity.setVisibility(View.VISIBLE);
                    } else {
                        ll_see_history_activity.setVisibility(View.GONE);
                    }

                    if (data.getData().getList() == null || data.getData().getList().size() <= 0) { // 没有活动
                        if (historyActivitySize > 0) {
                            EmptyBean emptyBean= new EmptyBean("目前暂无进行中的活动");
                            emptyBean.setBgColor(R.color.white);
                            items.add(emptyBean);
                        } else {
                            rl_activity_title.setVisibility(View.GONE);
                            cv_activities_container.setVisibility(View.GONE);
                            ll_sell_all_container.setVisibility(View.GONE);
                        }
                    } else {
                        gameActivities = data.getData().getList();
                        // Sorted ascending by valid type, e.g. types 2, 1, 3 become 1, 2, 3, so
                        // the first three shown are those with the lowest types.
                        Collections.sort(gameActivities,(o1,o2)->{
                            return o1.getValidType() - o2.getValidType();
                        });
                        // Up to three activities are all shown and the see-all row is hidden; with
                        // more, only the first three go into items and the row appears.
                        if (gameActivities.size() <= 3) {
                            items.addAll(gameActivities);
                            ll_sell_all_container.setVisibility(View.GONE);
                        } else {
                            items.add(gameActivities.get(0));
                            items.add(gameActivities.get(1));
                            items.add(gameActivities.get(2));
                            ll_sell_all_container.setVisibility(View.VISIBLE);
                        }

                    }
                }
                // Called on every path, including the ones that hide the section, so the adapter
                // matches items.
                adapter.notifyDataSetChanged();
            }

        });
    }


    /**
     * 查询荣耀会员等级
     */
    public void checkHonorVipLevel(final int honorLevel) {
        // Sends an empty base request to fetch the user's level; honorLevel is the level the
        // caller's action needs.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpNoLoginCallbackDecode<HonorVipLevelResultBean> checkstatus = new HttpNoLoginCallbackDecode<HonorVipLevelResultBean>(getContext(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(HonorVipLevelResultBean data) {
                // Null data leaves the screen and the loading dialog unchanged.
                if (data != null) {
                    L.debug("荣誉会员等级：" + data.toString());
                    honorVipLevel=data.getLevel();
                    // Example: honorLevel 3 with a user level of 2 cancels the loading dialog and
                    // opens the level-too-low dialog; honorLevel 2 with a user level of 2 or more
                    // continues to checkFullVerify, whose callbacks then close the dialog.
                    if (honorLevel > honorVipLevel) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                        new Apply_honor_coupon_fail_dialog().showDialog(getContext()); // 会员等级不足
                    } else {// 会员等级满足要求
                        checkFullVerify();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                L.debug("获取荣誉会员数据错误：" + msg);
            }
        };
        // Toasts and the callback's own loading view are turned off, so a failure here is only
        // logged and the loading dialog closed.
        checkstatus.setShowTs(false);
        checkstatus.setLoadingCancel(false);
        checkstatus.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("gloryVip/getGloryVipLevel"), httpParamsBuild.getHttpParams(), checkstatus);
    }

    @Override
    protected void updateRebateUi() {
        super.updateRebateUi();
        if(SdkConstant.rebateInfoBean!=null){
            // Each tap on the tip icon builds a new TipDialogUtil and shows its dialog.
            iv_rebate_tip.setOnClickListener(view-> new TipDialogUtil().showTipDialog(mActivity));
            // An isRebate value of 1 marks a game with no rebate: the apply row is hidden and both
            // texts get the no-rebate message.
            if(SdkConstant.rebateInfoBean.isRebate()==1){
                ll_rebate_container.setVisibility(View.GONE);
                tv_apply.setText("无返利");
                expandable_text.setText("此游戏无返利");
            }else{
                tv_apply.setVisibility(View.VISIBLE);
                String rebateDescription = SdkConstant.rebateInfoBean.getRebateDescription();
                // An empty description keeps the text already in the layout.
                if(!TextUtils.isEmpty(rebateDescription)){
                    expandable_text.setText(rebateDescription);
                }
                // A given type of 1 means manual application, so the row is shown and tapping the
                // label opens RebateActivity; any other value means automatic payout, with the row
                // hidden.
                if(SdkConstant.rebateInfoBean.getRebateGivenType()==1){// 申请返利
                    tv_apply.setText("手动申请");
                    ll_rebate_container.setVisibility(View.VISIBLE);
                    tv_apply.setOnClickListener(view-> RebateActivity.start(mActivity));
                }else{// 自动发放
                    tv_apply.setText("自动发放");
                    ll_rebate_container.setVisibility(View.GONE);
                }
            }
        }else{
            cv_rebate_container.setVisibility(View.GONE);
        }
    }


    /**
     * Small rebate explanation dialog, closed by its button or by a tap outside.
     */
    class TipDialogUtil{
        private Dialog dialog;
        public void showTipDialog(Context context){
            // Closes any dialog this instance still holds before building a new one.
            dismissDialog();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rebate_tip_layout, null);
            dialog = new Dialog(context, R.style.dialog_bg_style);
            dialog.setContentView(dialogView);
            TextView tv_i_know=dialogView.findViewById(R.id.tv_i_know);
            tv_i_know.setOnClickListener(v->dismissDialog());
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is the screen width minus 30dp converted by dip2px, e.g. a 1080 px screen at
            // density 3 gives 1080 - 90 = 990 px; height wraps the content.
            lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 30.0f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
        private void dismissDialog() {
            if(dialog!=null){
                dialog.dismiss();
            }
        }
    }

}
