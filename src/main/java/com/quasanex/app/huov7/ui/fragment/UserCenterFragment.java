/*
 * Drives the personal-center tab: it loads the signed-in user's profile, balances, VIP and
 * month-card state, message and task badges and a promotional banner, and routes taps on its tiles
 * to other screens. Data enters through requestUserInfo, whose success fills the views in
 * updateUserInfo and then chains requestUserCenterInfo. Refreshes start from the swipe gesture,
 * from several EventBus events and from the login-success string event. Taps on login-gated tiles
 * first call user/isLogin and only navigate when that check succeeds. When the tab becomes
 * visible, a chain of requests fills dialogQueue with white-list, returning-user and honor dialog
 * types, and showNextDialog shows them one at a time, each dismissal pulling the next. Much state
 * is shared through static SdkConstant fields that this fragment both reads and writes.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.coupon.ui.CouponActivity;
import com.quasanex.app.huov7.feedback.ui.HelpAndFeedbackActivity;
import com.quasanex.app.huov7.honor_vip.model.UserDataUpdateEvent;
import com.quasanex.app.huov7.honor_vip.ui.HonorVipCenterActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.CenterUserInfoResultBean;
import com.quasanex.app.huov7.model.CheckUpdateEvent;
import com.quasanex.app.huov7.model.HonorVipDialogResultBean;
import com.quasanex.app.huov7.model.HuodongNoticeBean;
import com.quasanex.app.huov7.model.HuodongNoticeResultBean;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.model.MessageCountBean;
import com.quasanex.app.huov7.model.MessageCountUpdateEvent;
import com.quasanex.app.huov7.model.MessageEvent;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.PersonalCenterUpdateEvent;
import com.quasanex.app.huov7.model.ScoreExchangeEvent;
import com.quasanex.app.huov7.model.UserInfoResultBean;
import com.quasanex.app.huov7.model.WebRequestBean;
import com.quasanex.app.huov7.monthcard.model.ExtentionMonthCardInfo;
import com.quasanex.app.huov7.monthcard.ui.MonthCardActivity;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserGiftBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareResultBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListGiftBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListWelfareResultBean;
import com.quasanex.app.huov7.olduser_recurrence.model.UserCenterPageVisEvent;
import com.quasanex.app.huov7.olduser_recurrence.view.OldUserRecurrenceDialogUtil;
import com.quasanex.app.huov7.olduser_recurrence.view.WhiteListWelfareDialogUtil;
import com.quasanex.app.huov7.pay.ChargeActivityForWap;
import com.quasanex.app.huov7.share.ui.MakeMoneyActivity;
import com.quasanex.app.huov7.shop.model.CommPageRequstBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.RecycleSmallAccountEvent;
import com.quasanex.app.huov7.snatchtreasure.ui.SnatchTreasureMainActivity;
import com.quasanex.app.huov7.task.model.MyScoreBean;
import com.quasanex.app.huov7.task.model.UpdateScoreEvent;
import com.quasanex.app.huov7.task.ui.ScoreMallNewActivity;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.ui.AccountManageActivity;
import com.quasanex.app.huov7.ui.Benefit_redemption_Activity;
import com.quasanex.app.huov7.ui.CommentFragmentActivity;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.MessageNewActivity;
import com.quasanex.app.huov7.ui.MineGiftCouponListActivityNew;
import com.quasanex.app.huov7.ui.MyFavoriteActivity;
import com.quasanex.app.huov7.ui.NewScoreBillActivity;
import com.quasanex.app.huov7.ui.RebateMoneyNewActivity;
import com.quasanex.app.huov7.ui.SettingActivity;
import com.quasanex.app.huov7.ui.SigninNewActivity;
import com.quasanex.app.huov7.ui.StartServerNewActivity;
import com.quasanex.app.huov7.ui.TikTokFollowActivity;
import com.quasanex.app.huov7.ui.WelfareCoinBillsActivity;
import com.quasanex.app.huov7.ui.dialog.MainHonorScoreDialogUtil;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.DateUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.util.GradientTextView;
import com.quasanex.app.huov7.vip.adapter.VipImageHolderView;
import com.quasanex.app.huov7.vip.ui.VipCenterNewActivity;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.HuosdkManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.control.LoginControl;
import com.liang530.log.SP;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.convenientbanner.holder.CBViewHolderCreator;
import com.liang530.views.convenientbanner.listener.OnItemClickListener;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class UserCenterFragment extends AutoLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Indicator row for the banner area; showAdBanner hides it together with the carousel when
     * only one banner image is shown.
     */
    @BindView(com.adxyz11.xyzapp.R.id.ll_indicators)
    LinearLayout ll_indicators;
    /**
     * Badge on the rebate tile, shown by requestUserCenterInfo when the rebate flag is non-zero
     * and hidden in the guest state or on failure.
     */
    @BindView(R.id.iv_backmoney_status)
    RoundedImageView iv_backmoney_status;
    @BindView(R.id.iv_have_feedback)
    RoundedImageView iv_have_feedback;
    /**
     * Badge on the task tile, shown while the task flag from user/userCenterInfo reports the tasks
     * as not completed.
     */
    @BindView(R.id.iv_task_status)
    RoundedImageView iv_task_status;
    @BindView(com.adxyz11.xyzapp.R.id.riv_head_img)
    RoundedImageView riv_head_img;
    @BindView(R.id.tv_account)
    TextView tv_account;
    /**
     * These counters are copied from the user-detail response in requestUserInfo on each
     * successful load.
     */
    private int victoryCountInToday;
    private int victoryCount;
    private int victoryRate;
    private int lowScore;
    private int highScore;
    private int leastMember;
    @BindView(R.id.ll_user_vip_container)
    View ll_user_vip_container;
    @BindView(R.id.iv_holiday_img)
    ImageView iv_holiday_img;
    @BindView(R.id.rl_daily_singin)
    RelativeLayout rl_daily_singin;//每日签到
    @BindView(com.adxyz11.xyzapp.R.id.ll_score_mall)
    LinearLayout ll_score_mall;
    @BindView(R.id.ll_snatch_treasure_container)
    LinearLayout ll_snatch_treasure_container;
    @BindView(R.id.ll_task_hall_container)
    LinearLayout ll_task_hall_container;
    @BindView(R.id.rl_msg_container)
    RelativeLayout rl_msg_container;
    @BindView(R.id.tv_coin_amount)
    TextView tv_coin_amount;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    @BindView(com.adxyz11.xyzapp.R.id.tv_coupon_count)
    TextView tv_coupon_count;
    @BindView(R.id.rl_usercenter_ad)
    RelativeLayout rl_usercenter_ad;
    @BindView(R.id.ll_vip_container)
    LinearLayout ll_vip_container;
    /**
     * Shows the reported media channel name set in setupViews; its visibility toggles after ten
     * taps counted across this view and ll_device_info_container.
     */
    @BindView(R.id.tv_umeng_devicetoken)
    TextView tv_umeng_devicetoken;
    /**
     * view_fill_one is made visible exactly when the snatch-treasure tile is hidden by the
     * SCORE_LUCK_BUY setting, and view_fill_two exactly when the task hall tile is hidden by
     * TASK_CENTER.
     */
    @BindView(R.id.view_fill_one)
    View view_fill_one;
    @BindView(R.id.view_fill_two)
    View view_fill_two;
    @BindView(R.id.view_user_vip_divider)
    View view_user_vip_divider;
    @BindView(R.id.ll_monthcard_container)
    LinearLayout ll_monthcard_container;
    @BindView(R.id.tv_head_monthcard_icon)
    TextView tv_head_monthcard_icon;
    @BindView(R.id.iv_monthcard_tip)
    ImageView iv_monthcard_tip;
    @BindView(R.id.tv_monthcard_status)
    TextView tv_monthcard_status;
    @BindView(R.id.tv_monthcard_expiration_time)
    TextView tv_monthcard_expiration_time;
    @BindView(R.id.tv_vip_status)
    TextView tv_vip_status;
    @BindView(R.id.tv_vip_expiration_time)
    TextView tv_vip_expiration_time;
    @BindView(R.id.ll_honor_vip_container)
    LinearLayout ll_honor_vip_container;
    @BindView(R.id.tv_head_vip_icon)
    TextView tv_head_vip_icon;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    /**
     * Visibility of this icon depends on the TIKTOK module setting, the response's
     * getDouYinIsTook() value and SdkConstant.is_TikTok_offcial; see updateUserInfo.
     */
    @BindView(R.id.iv_tiktok)
    ImageView iv_tiktok;
    @BindView(R.id.rl_setting_container)
    RelativeLayout rl_setting_container;
    /**
     * Set from the response before updateUserInfo runs, because updateUserInfo reads this field
     * rather than the response to decide the feedback badge.
     */
    private boolean hasFeedbackNews;
    private int couponCount;
    /**
     * Reset to null at the start of each banner response and then holds the last successful banner
     * payload.
     */
    private HuodongNoticeBean huodongNotice;
    /**
     * Tap counter shared by the device-info container and the channel label; it is reset to 0 each
     * time it reaches 10.
     */
    private int clickCount = 0;
    @BindView(R.id.ll_zyx_benefit_redemption)
    LinearLayout ll_zyx_benefit_redemption;
    @BindView(R.id.ll_basic_data_container)
    LinearLayout ll_basic_data_container;
    @BindView(R.id.ll_device_info_container)
    LinearLayout ll_device_info_container;
    @BindView(R.id.ll_potraint_tip_container)
    LinearLayout ll_potraint_tip_container;
    @BindView(com.adxyz11.xyzapp.R.id.tv_my_score)
    TextView tv_my_score;
    @BindView(R.id.tv_welfare_coin_amount)
    TextView tv_welfare_coin_amount;
    @BindView(R.id.gt_honor_level)
    GradientTextView gt_honor_level;
    @BindView(R.id.tv_next_level)
    TextView tv_next_level;
    @BindView(R.id.swiperefresh_user_center)
    SwipeRefreshLayout swiperefresh_user_center;
    @BindView(R.id.nsv_user_center)
    NestedScrollView nsv_user_center;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Filled in setupViews with a single MediaResource built from SdkConstant.videoUrl.
     */
    private ArrayList medList;

    private MainHonorScoreDialogUtil mainHonorScoreDialog;
    private WhiteListWelfareDialogUtil whiteListWelfareDialog;
    private OldUserRecurrenceDialogUtil oldUserRecurrenceDialog;
    /**
     * Replaced as a whole by the white-list response before WHITE_LIST_DIALOG_TYPE is queued;
     * showWhiteListDialog hands this list to the dialog.
     */
    private ArrayList<OldUserWhiteListGiftBean> whiteListGifts = new ArrayList<>();
    /**
     * These three codes are the only values put into dialogQueue, and showNextDialog picks a
     * dialog by comparing against them; a value matching none of them shows nothing and does not
     * continue the queue.
     */
    static int WHITE_LIST_DIALOG_TYPE = 401; //白名单
    static int OLD_USER_DIALOG_TYPE = 402; //老用户回流
    static int HONOR_DIALOG_TYPE = 403; //荣誉值
    //老用户召回-列表
    ArrayList<OldUserWelfareBean> welfareList = new ArrayList<>();
    //老用户召回-历史登录次数
    int welfareDays = 0;
    /**
     * Stored from the user-detail response on each successful load.
     */
    private String playerId;
    private String sessionId;
    /**
     * FIFO of pending dialog types. Requests add to the tail and showNextDialog polls one entry
     * per call, so dialogs appear in the order their requests queued them. Nothing in this
     * fragment clears it, so entries left when showNextDialog returns early wait for a later call.
     */
    private Queue<Integer> dialogQueue = new LinkedList<>();




/**
 * Starts SDK initialisation and reloads the user in parallel: initSdk runs asynchronously, and
 * requestUserInfo is issued right away without waiting for the init callback.
 */
private void initSdkAndReloadUser(){
    HuosdkManager.getInstance().initSdk(context, new OnInitSdkListener() {
        @Override
        public void initSuccess(String code, String msg) {
            // Only a successful init posts CheckUpdateEvent; init errors are ignored.
            EventBus.getDefault().post(new CheckUpdateEvent());
        }

        @Override
        public void initError(String code, String msg) {

        }
    });

    requestUserInfo();
}
    /**
     * 个人中心-回归礼包
     */
    private void requestOldUserWelfare() {
        // Second step of the dialog chain, reached when the white-list step does not pop a dialog
        // or fails. It may queue OLD_USER_DIALOG_TYPE and then always hands over to
        // checkHonorVipDialog, on success and on failure alike.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<OldUserWelfareResultBean> callback = new HttpCallbackDecode<OldUserWelfareResultBean>(context, httpParamsBuild.getAuthkey(), true) {
            // The handling sits in the three-argument overload below; this one-argument overload
            // does nothing here.
            @Override
            public void onDataSuccess(OldUserWelfareResultBean data) {

            }

            @Override
            public void onDataSuccess(OldUserWelfareResultBean data, String jsonData, String remark) {
                L.info("个人中心-回归礼包信息：" + data);
                // A positive day count is required; with days 0 or a null body nothing is queued,
                // but the honor check further down still runs.
                if (null != data && data.getDays() > 0 ) {
                    int days = data.getDays();
                    // This local list shadows the field of the same name until it is assigned to
                    // the field further down.
                    ArrayList welfareList = new ArrayList<OldUserWelfareBean>();
                    OldUserGiftBean gift = data.getGift();
                    if (null != gift) {
                        // Each positive gift amount becomes one entry, tagged 1 for getScore(), 2
                        // for getVip(), 3 for getMonthlyCard() and 4 for getCoupon(), in that
                        // order. Example: score 100, vip 0, monthly card 7, coupon 0 gives two
                        // entries, (1, 100) then (3, 7). A null gift gives an empty list but still
                        // queues the dialog.
                        if (gift.getScore() > 0) {
                            OldUserWelfareBean scoreWelfare = new OldUserWelfareBean(1, gift.getScore());
                            welfareList.add(scoreWelfare);
                        }
                        if (gift.getVip() > 0) {
                            OldUserWelfareBean vipWelfare = new OldUserWelfareBean(2, gift.getVip());
                            welfareList.add(vipWelfare);
                        }
                        if (gift.getMonthlyCard() > 0) {
                            OldUserWelfareBean monthCardWelfare = new OldUserWelfareBean(3, gift.getMonthlyCard());
                            welfareList.add(monthCardWelfare);
                        }
                        if (gift.getCoupon() > 0) {
                            OldUserWelfareBean couponWelfare = new OldUserWelfareBean(4, gift.getCoupon());
                            welfareList.add(couponWelfare);
                        }
                    }

                    UserCenterFragment.this.welfareList = welfareList;
                    UserCenterFragment.this.welfareDays = days;
                    // Goes to the tail, behind any type already waiting in the queue.
                    dialogQueue.add( OLD_USER_DIALOG_TYPE );
                }
                // Runs whether or not a type was queued, so the honor check and the start of the
                // dialog sequence happen for every response.
                checkHonorVipDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Failure still continues the chain, so a failed returning-user request does not
                // stop the honor dialog check.
                L.info( "调用了检测荣誉弹窗--个人中心未登录" + code );
                    checkHonorVipDialog();

            }
        };
        // This request runs without a loading indicator, since it is part of the background dialog
        // chain.
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("UserReturn/userReturnInfo"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * 回归白名单礼包弹窗
     */
    private void requestWhiteListWelfare() {
        // Head of the dialog chain when SdkConstant.isShowReturnGiftDialog is set. When the
        // response has isPop() == 1 it queues the white-list dialog and goes straight to the honor
        // check, skipping the returning-user request; any other value, a null body or a failure
        // falls through to requestOldUserWelfare. So one pass never queues both the white-list and
        // the returning-user dialog.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<OldUserWhiteListWelfareResultBean> callback = new HttpCallbackDecode<OldUserWhiteListWelfareResultBean>(context, httpParamsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(OldUserWhiteListWelfareResultBean data) {

            }

            @Override
            public void onDataSuccess(OldUserWhiteListWelfareResultBean data, String jsonData, String remark) {
                L.info("回归白名单礼包信息-个人中心：" + data);
                if (null != data && data.isPop() == 1) {
                    whiteListGifts = data.getInfo();
                    dialogQueue.add( WHITE_LIST_DIALOG_TYPE );
                    checkHonorVipDialog();
                } else {
                    requestOldUserWelfare();
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                requestOldUserWelfare();
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("welfare/access"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * 获取我的积分
     */
    private void requestMyScore() {
        // Refreshes only the score label, triggered by UpdateScoreEvent. A null body or a failed
        // request shows "0" rather than keeping the old value.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<MyScoreBean> myScoreBeanHttpCallbackDecode = new HttpCallbackDecode<MyScoreBean>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(MyScoreBean data) {
                if (null != data) {
                    tv_my_score.setText(String.valueOf(data.getScore_remain()));
                } else {
                    tv_my_score.setText("0");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.debug(TAG, "code = " + code + "  msg = " + msg);
                tv_my_score.setText("0");

            }
        };
        myScoreBeanHttpCallbackDecode.setShowTs(false);
        myScoreBeanHttpCallbackDecode.setLoadingCancel(false);
        RxVolley.post(AppApi.getUrl("amount/userAmountInfo"), httpParamsBuild.getHttpParams(), myScoreBeanHttpCallbackDecode);
    }

    /**
     * 获取用户信息，以及新消息，任务完成情况,各种状态
     */
    private void requestUserInfo() {
        // Main profile load behind every refresh path. Success fills the views through
        // updateUserInfo, marks the SDK as logged in, and only then chains requestUserCenterInfo,
        // so task and rebate badges are fetched only after the user detail succeeds.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        // Unlike most requests here, this callback type is the no-login variant and is built with
        // getActivity() rather than context.
        HttpNoLoginCallbackDecode<UserInfoResultBean> callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(getActivity(), httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                // The swipe spinner stops on any successful response, before the null check, so a
                // null body still ends the refresh.
                swiperefresh_user_center.setRefreshing(false);
                if (null != data) {
                    L.info( "个人中心数据：" + data.toString() );
                    playerId = data.getPlayerId();
                    sessionId = data.getSessionId();
                    victoryCountInToday = data.getVictoryCountInToday();
                    victoryCount = data.getVictoryCount();
                    victoryRate = data.getVictoryRate();
                    lowScore = data.getLowScore();
                    highScore = data.getHighScore();
                    leastMember = data.getLeastMember();
                    data.getRealname();
                    couponCount = data.getCouponCount();
                    // Must be set before updateUserInfo on the next line, which reads these fields
                    // rather than the response.
                    hasFeedbackNews = data.isHasFeedbackNews();
                    updateUserInfo(data);

                    // Set true only after a successful detail load; the guest branch of
                    // updateUserInfo sets it back to false.
                    SdkConstant.isLogin = true;

                    requestUserCenterInfo();//个人中心数据集合


                }
            }


            @Override
            public void onFailure(String code, String msg) {
                // The null check covers a callback that arrives while the bound views are absent.
                if (null != swiperefresh_user_center) {
                    swiperefresh_user_center.setRefreshing(false);
                    // Only code "1002" switches the page to the guest state; any other failure
                    // code leaves the previous profile on screen.
                    if ("1002".equals(code)) {
                        updateUserInfo(null);
                    }
                }

            }
        };

        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * 抖音官方登录
     */
    private boolean authorizeDouYin() {
        // Starts the Douyin open-platform authorisation with the user-info and fan-check scopes
        // and returns the SDK's boolean result; the one caller ignores that result. The response
        // goes to the entry activity named in callerLocalEntry, not to this fragment.
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(getActivity());
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info,fans.check";
        request.state = "ww";
        request.callerLocalEntry = "com.dortara.DouYinEntryActivity";
        return douYinOpenApi.authorize(request);
    }

    /**
     * Runs once per view creation from onCreateViewLazy, so the module-config visibilities set
     * here stay fixed until the view is created again. It also creates the three dialog helpers
     * that showNextDialog and onResumeLazy use.
     */
    private void setupViews() {
        // This only ever turns is_TikTok_offcial on, never off; once set, iv_tiktok taps go to
        // authorizeDouYin and updateUserInfo keeps the icon visible.
        if (1 == SdkConstant.isShowCommonRegButton) {
            SdkConstant.is_TikTok_offcial = true;
        }
        whiteListWelfareDialog = new WhiteListWelfareDialogUtil();
        oldUserRecurrenceDialog = new OldUserRecurrenceDialogUtil();
        mainHonorScoreDialog = new MainHonorScoreDialogUtil();
        // The label starts visible with selectable text; only the ten-tap toggle in onClickNoLogin
        // changes its visibility afterwards.
        tv_umeng_devicetoken.setText("上报的媒体渠道为：" + BaseAppUtil.getMediaChannel(context).getMediaName());
        tv_umeng_devicetoken.setTextIsSelectable(true);
        // Tapping the nickname starts a login; updateUserInfo disables this while a user is loaded
        // and enables it again in the guest state.
        tv_nickName.setOnClickListener(v -> com.quasanex.app.huov7.util.AuthLoginUtil.getInstance().login(context, false));
        swiperefresh_user_center.setColorSchemeResources(R.color.bg_blue,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefresh_user_center.setOnRefreshListener(this);
        //  福利兑换
        ll_zyx_benefit_redemption.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Benefit_redemption_Activity.start(context);
            }
        });
        MediaResource media = new MediaResource(SdkConstant.videoUrl, 2);
        medList = new ArrayList<MediaResource>();
        medList.add(media);


        // Each hide flag below maps to GONE; a tile not hidden is set VISIBLE explicitly, since
        // the layout's default visibility is not relied on.
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.SIGN)){
            rl_daily_singin.setVisibility(View.GONE);
        }else {
            rl_daily_singin.setVisibility(View.VISIBLE);
        }

        // Hiding the month card also hides the divider between month card and VIP, since only one
        // of the two items can remain.
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.MONTH_CARD)){
           tv_head_monthcard_icon.setVisibility(View.GONE);
           ll_monthcard_container.setVisibility(View.GONE);
           view_user_vip_divider.setVisibility(View.GONE);
        }else {
            tv_head_monthcard_icon.setVisibility(View.VISIBLE);
            ll_monthcard_container.setVisibility(View.VISIBLE);
        }

        // Four cases: month card and VIP both hidden removes the whole ll_user_vip_container;
        // month card hidden alone shows only the VIP item; VIP hidden alone hides the VIP item and
        // the divider; neither hidden shows both items with the divider.
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.MONTH_CARD)){
            // 省钱月卡隐藏了 月卡跟vip就只剩下一个只能选择显示Vip，或者也都隐藏
            if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.VIP)){
                tv_head_vip_icon.setVisibility(View.GONE);
                ll_vip_container.setVisibility(View.GONE);
                ll_user_vip_container.setVisibility(View.GONE);
            }else {
                tv_head_vip_icon.setVisibility(View.VISIBLE);
                ll_vip_container.setVisibility(View.VISIBLE);
            }
        } else {
            if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.VIP)){
                view_user_vip_divider.setVisibility(View.GONE);
                tv_head_vip_icon.setVisibility(View.GONE);
                ll_vip_container.setVisibility(View.GONE);
            }else {
                view_user_vip_divider.setVisibility(View.VISIBLE);
                tv_head_vip_icon.setVisibility(View.VISIBLE);
                ll_vip_container.setVisibility(View.VISIBLE);
            }
        }

        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.SCORE)){
            ll_score_mall.setVisibility( View.GONE );
        }else {
            ll_score_mall.setVisibility( View.VISIBLE );
        }

        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.GLORY_VIP)){
            ll_honor_vip_container.setVisibility( View.GONE );
        }else {
            ll_honor_vip_container.setVisibility( View.VISIBLE );
        }

        // The snatch-treasure and filler logic is the same in both branches; only the task hall
        // tile and view_fill_two differ. Example: TASK_CENTER hidden and SCORE_LUCK_BUY shown
        // gives task hall GONE, snatch treasure VISIBLE, view_fill_one GONE, view_fill_two
        // VISIBLE.
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TASK_CENTER)){
            ll_task_hall_container.setVisibility( View.GONE);
            if ( AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.SCORE_LUCK_BUY) ){
                ll_snatch_treasure_container.setVisibility( View.GONE );
                view_fill_one.setVisibility( View.VISIBLE );
            }else {
                ll_snatch_treasure_container.setVisibility( View.VISIBLE );
                view_fill_one.setVisibility( View.GONE );
            }
            view_fill_two.setVisibility( View.VISIBLE );
        }else {
            ll_task_hall_container.setVisibility( View.VISIBLE);
            if ( AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.SCORE_LUCK_BUY) ){
                ll_snatch_treasure_container.setVisibility( View.GONE );
                view_fill_one.setVisibility( View.VISIBLE );
            }else {
                ll_snatch_treasure_container.setVisibility( View.VISIBLE );
                view_fill_one.setVisibility( View.GONE );
            }
            view_fill_two.setVisibility( View.GONE );
        }

        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.PERSONAL_CENTER_PAGE_PLACEHOLDER)){
            rl_usercenter_ad.setVisibility( View.GONE );
        }else {
            rl_usercenter_ad.setVisibility( View.VISIBLE );
        }

        // This runs last and overrides the SCORE_LUCK_BUY result for the snatch-treasure tile, but
        // not view_fill_one. Example: SCORE_LUCK_BUY not hidden and isShowSnatchTreasure 0 ends
        // with the tile GONE and view_fill_one also GONE.
        if (SdkConstant.isShowSnatchTreasure != 1){
            ll_snatch_treasure_container.setVisibility(View.GONE);
        }else {
            ll_snatch_treasure_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag is checked again when the entry comes up, because it may have changed since the
     * type was queued; when it is off the entry is skipped and the next type is shown at once.
     */
    private void showHonorScoreDialog() {
        if ( SdkConstant.isHonorScoreDialogShow ){
            mainHonorScoreDialog.showDialog( context );
            // Dismissing the honor dialog pulls the next queued type, which is what carries the
            // queue forward.
            mainHonorScoreDialog.setDismissCallback(() -> {
                    showNextDialog();
            } );
        }else {
            showNextDialog();
        }
    }

    private void  showOldUserDialog(){
        // The dialog gets the day count and gift list stored by requestOldUserWelfare, and its
        // dismissal moves on to the next queued dialog.
        oldUserRecurrenceDialog.show( context, welfareDays, welfareList );
        oldUserRecurrenceDialog.setDismissListener(() -> {
                showNextDialog();
        } );
    }

    private void showWhiteListDialog(){
        // Shows the gifts stored by requestWhiteListWelfare; dismissal continues the queue the
        // same way as the other dialogs.
        whiteListWelfareDialog.show( context, whiteListGifts );
        whiteListWelfareDialog.setDismissListener( () -> {
                showNextDialog();
        } );
    }

    /**
     * Shows at most one dialog per call; the dismiss listeners registered by the show methods call
     * back here, so the queue drains one dialog per dismissal.
     */
    private void showNextDialog() {
        // While either of these SdkConstant flags is set nothing is shown, and queued types stay
        // for a later call.
        if( SdkConstant.isOnlyShowDeal  || SdkConstant.isOnlyShowVideo ){
            return;
        }

        if (dialogQueue.isEmpty()){
            return;
        }

        // poll cannot return null here because of the emptiness check above, so unboxing to int is
        // safe.
        int type = dialogQueue.poll();
        L.debug("队列类型：", "类型：" + type);
        // Branches by queue code; the honor entry is only shown while the GLORY_VIP native page is
        // enabled.
        if ( type == WHITE_LIST_DIALOG_TYPE ){
            //回归白名单
            showWhiteListDialog();
        }else if ( type == OLD_USER_DIALOG_TYPE ){
            //老用户召回
            showOldUserDialog();
        }else if ( type == HONOR_DIALOG_TYPE ){
            //荣誉值
            if ( !AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.GLORY_VIP) ){
                showHonorScoreDialog();
            }else {
                // With the GLORY_VIP page hidden, the honor entry is dropped and the following
                // entry is tried straight away.
                showNextDialog();
            }
        }
    }

    /**
     * Posted by onResumeLazy when this tab is shown; it starts the dialog chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currentPage(UserCenterPageVisEvent event) {
      L.info("选中了个人中心页");
      //触发弹窗事件
      if ( !SdkConstant.dialog_checkLogin ){
          return;       //未开启检查是否登录
      }
      // With return-gift dialogs enabled the full chain runs (white list, then returning user,
      // then honor); otherwise only the honor check runs; with neither flag set nothing happens.
      if ( SdkConstant.isShowReturnGiftDialog ){
          requestWhiteListWelfare();
      }else if ( SdkConstant.isHonorScoreDialogShow ){
          checkHonorVipDialog();
      }
    }


    /**
     * Tiles in this list need a signed-in user; the tap is throttled and then passes through the
     * user/isLogin check before handleViewClickById navigates.
     */
    @OnClick({R.id.rl_msg_container, com.adxyz11.xyzapp.R.id.riv_head_img, R.id.ll_basic_data_container,
            R.id.rl_daily_singin, R.id.ll_recharge, R.id.ll_gift_bag_container, R.id.ll_recharge_record_container,
            com.adxyz11.xyzapp.R.id.ll_favorite_container, R.id.ll_coupon_center_container, R.id.ll_welfare_coin_tip,
            R.id.iv_tiktok})
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any login request is sent.
        if (CommonUtil.isFastClick()) {
            return;
        }
        checkLoginAndHandleClick( v );
    }

    /**
     * Runs only from the success callback of checkLoginAndHandleClick, using the id of the tapped
     * view.
     */
    private void handleViewClickById(int id) {
        switch (id) {
            // 已 登录 监听
            case R.id.iv_tiktok:
                // With the official Douyin login enabled, the tap starts authorisation instead of
                // opening the follow screen.
                if (SdkConstant.is_TikTok_offcial) {
                    authorizeDouYin();
                    return;
                }
                TikTokFollowActivity.start( context );
                return;
            case R.id.ll_basic_data_container:                // 基本资料
            case com.adxyz11.xyzapp.R.id.riv_head_img:
                AccountManageActivity.start(context);
                return;
            case R.id.ll_coupon_center_container:               // 优惠券中心
                CouponActivity.start(context);
                return;
            case com.adxyz11.xyzapp.R.id.ll_favorite_container:                    // 我的收藏
                AddMobClickUtill.reportMineFavoriteClick();
                MyFavoriteActivity.start(context, 0);
                return;
            case R.id.ll_gift_bag_container:                     //  礼包
                AddMobClickUtill.reportMineGiftClick();
                MineGiftCouponListActivityNew.start(context, 0, "礼包");
                return;

            // Not in the onClick list above; this case is reached through the rebate branch of
            // onClickNoLogin, which sends the tap through the login check.
            case R.id.ll_rebate_container:                        //  我的返利
                AddMobClickUtill.reportMineRebateClick();
                RebateMoneyNewActivity.start(context);
                return;
            case R.id.ll_recharge:                                 // 充值
                // The recharge screen is opened with the full URL of the user/ptb/add endpoint and
                // a fixed title.
                ChargeActivityForWap.start(context,
                        AppApi.getUrl("user/ptb/add"), "平台币充值", null);
                return;

            case R.id.ll_recharge_record_container:                 // 充值记录
                AddMobClickUtill.reportMineBillsClick();
                NewScoreBillActivity.start( context );
                return;
            case R.id.ll_welfare_coin_tip:
                WelfareCoinBillsActivity.start(context);
                return;
            case R.id.rl_daily_singin:
                SigninNewActivity.start(context);
                return;

            case R.id.rl_msg_container:              // 消息列表
                MessageNewActivity.start(context);
                return;
            default:
                return;
        }

    }

    /**
     * Tiles in this list navigate at once without a login check, except the rebate tile, which is
     * sent through the check.
     */
    @OnClick({R.id.rl_setting_container, com.adxyz11.xyzapp.R.id.ll_score_mall, R.id.ll_snatch_treasure_container,
            R.id.ll_rebate_container, R.id.ll_activity_center_container, R.id.ll_open_server_container,
            R.id.ll_vip_container, R.id.ll_task_hall_container, R.id.ll_device_info_container,
            R.id.tv_umeng_devicetoken, R.id.ll_monthcard_container, R.id.ll_help_and_feedback_container,
            R.id.ll_earn_coin_container, R.id.ll_honor_vip_container})
    public void onClickNoLogin(View v) {
        switch (v.getId()) {
            case R.id.ll_monthcard_container:
                // Passes the month card status cached in SdkConstant by updateUserInfo; with no
                // cached info, status 0 is passed.
                ExtentionMonthCardInfo monthlycardInfo = SdkConstant.monthlycardInfo;
                if (monthlycardInfo != null) {
                    MonthCardActivity.start(context, monthlycardInfo.getStatus());
                } else {
                    MonthCardActivity.start(context, 0);
                }
                break;
            case com.adxyz11.xyzapp.R.id.ll_score_mall:                // 积分商城
                ScoreMallNewActivity.start( context );
                break;
            case R.id.ll_activity_center_container:             // 活动中心
                CommentFragmentActivity.start(context, 2, null);
                break;
            case R.id.ll_task_hall_container:                 // 任务大厅
                AddMobClickUtill.reportMineMissionClick();
                TaskHallMainActivity.start(context);
                break;
            case R.id.ll_snatch_treasure_container:           // 夺宝
                AddMobClickUtill.reportMineScoreTreasureClick();
                SnatchTreasureMainActivity.start(context);
                break;
            case R.id.ll_help_and_feedback_container:         // 帮助与反馈
                HelpAndFeedbackActivity.start( context );
                break;
            case R.id.ll_open_server_container:               // 精彩开服
                AddMobClickUtill.reportMineOpenServiceClick();
                StartServerNewActivity.start(context);
                break;
            case R.id.ll_rebate_container:           // 游戏返利
                // The rebate tile gets the same fast-click guard and login check as the tiles
                // handled by onClick.
                if (!CommonUtil.isFastClick()) {
                    checkLoginAndHandleClick( v );
                }
                break;
            case R.id.ll_honor_vip_container:            // 荣誉会员
                HonorVipCenterActivity.start(context);
                break;
            // Falls through on purpose, so taps on the container and on the channel label share
            // one counter.
            case R.id.ll_device_info_container:               // 设备信息

            case R.id.tv_umeng_devicetoken:
                // 连续点击10次切换媒体渠道信息的显示
                ++clickCount;
                // Example: taps one to nine only count; the tenth flips the label between GONE and
                // VISIBLE and resets the counter to 0. Once the label is GONE it receives no taps,
                // so only the container can bring it back.
                if (clickCount >= 10) {
                    if (tv_umeng_devicetoken.getVisibility() == View.GONE) {
                        tv_umeng_devicetoken.setVisibility(View.VISIBLE);
                    } else{
                        tv_umeng_devicetoken.setVisibility(View.GONE);
                    }
                    clickCount = 0;
                }
                break;
            case R.id.ll_vip_container:                       // 会员中心
                VipCenterNewActivity.start(context);
                break;
            case R.id.ll_earn_coin_container:         // 赚币
                AddMobClickUtill.reportMineEarnMoneyClick();
                MakeMoneyActivity.start( context );
                break;

            case R.id.rl_setting_container:                      // 设置
                SettingActivity.start(context);
                break;

        }
    }



    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: the layout must be set before the views are configured, and EventBus is
        // registered before any request so events posted during loading reach this fragment.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_user_center);
        EventBus.getDefault().register(this);
        setupViews();

        // Both loads start on view creation, and onRefresh repeats the same pair.
        initSdkAndReloadUser();
        requestMessageCount();
    }


    @SuppressLint("SetTextI18n")
    private void updateUserInfo(UserInfoResultBean data) {

        if (data != null) {
            int vipStatus;
            // A missing VIP block renders like status 0 and clears SdkConstant.vipInfo.
            if (data.getVipInfo() != null) {
                vipStatus = data.getVipInfo().getVipStatus();
                String vipExpirationTime;
                // Status 0 and 1 show the offer or expired text with the inactive icon color; 2
                // shows the expiry date and the level on the icon. Any other status leaves the VIP
                // texts from the previous render, but vipInfo is still stored.
                switch (vipStatus) {
                    case 0:
                        tv_nickName.setTextColor( getResources().getColor(R.color.text_main_black ));
                        tv_vip_status.setText("开通VIP会员");
                        tv_vip_expiration_time.setText("积分翻倍，最高300%>");
                        tv_head_vip_icon.setTextColor(Color.parseColor("#FF777777"));
                        tv_head_vip_icon.setText("VIP");
                        break;
                    case 1:
                        tv_nickName.setTextColor( getResources().getColor(R.color.text_main_black ));
                        tv_vip_status.setText("我的VIP会员");
                        tv_vip_expiration_time.setText("已到期>");
                        tv_head_vip_icon.setTextColor(Color.parseColor("#FF777777"));
                        tv_head_vip_icon.setText("VIP");
                        break;
                    case 2:
                        // The expiry arrives in seconds; the long multiplier turns it into
                        // milliseconds without int overflow, e.g. 2,000,000,000 becomes
                        // 2,000,000,000,000, formatted as year.month.day.
                        vipExpirationTime = DateUtil.formatDate(data.getVipInfo().getExpireTime() * 1000L
                                , "yyyy.MM.dd");
                        tv_vip_status.setText("我的VIP会员");
                        tv_vip_expiration_time.setText(vipExpirationTime + "到期>");
                        tv_head_vip_icon.setTextColor(Color.parseColor("#FF5778FF"));
                        tv_head_vip_icon.setText( "VIP" + data.getVipInfo().getVipLevel() );
                        break;
                }
                SdkConstant.vipInfo = data.getVipInfo();
            } else {
                tv_nickName.setTextColor( getResources().getColor(R.color.text_main_black ));
                tv_vip_status.setText("开通VIP会员");
                tv_vip_expiration_time.setText("积分翻倍，最高300%>");
                SdkConstant.vipInfo = null;
                tv_head_vip_icon.setTextColor(Color.parseColor("#FF777777"));
                tv_head_vip_icon.setText("VIP");
            }
            ExtentionMonthCardInfo monthCardInfo = data.getMonthlycard();

            // Stored even when null, so the month card tile in onClickNoLogin falls back to status
            // 0.
            SdkConstant.monthlycardInfo = monthCardInfo;
            SdkConstant.nickName = data.getNickname();
            SdkConstant.portrait = data.getPortrait();

            // A null card or status 0 shows the offer; 1 shows the expiry date and the tip; 2
            // shows the expired text. Other statuses leave the previous texts in place.
            if (monthCardInfo == null || monthCardInfo.getStatus() == 0) {
                iv_monthcard_tip.setVisibility(View.INVISIBLE);
                tv_monthcard_status.setText("开通省钱卡");
                tv_monthcard_expiration_time.setText("每天免费领福利币>");
                tv_head_monthcard_icon.setTextColor(Color.parseColor("#FF777777"));
            } else if (monthCardInfo.getStatus() == 1) {
                iv_monthcard_tip.setVisibility(View.VISIBLE);
                tv_monthcard_status.setText("我的省钱卡");
                String monthCardExpirationTime = DateUtil.formatDate(monthCardInfo.getExprietime() * 1000L, "yyyy.MM.dd");
                tv_monthcard_expiration_time.setText(monthCardExpirationTime + "到期>");
                tv_head_monthcard_icon.setTextColor(Color.parseColor("#FF5778FF"));
            } else if (monthCardInfo.getStatus() == 2) {
                iv_monthcard_tip.setVisibility(View.INVISIBLE);
                tv_monthcard_status.setText("我的省钱卡");
                tv_monthcard_expiration_time.setText("已到期>");
                tv_head_monthcard_icon.setTextColor(Color.parseColor("#FF777777"));
            }
            // A loaded user cannot tap the nickname to log in; the guest branch re-enables it.
            tv_nickName.setClickable(false);
            tv_nickName.setEnabled(false);
            if (hasFeedbackNews) {
                iv_have_feedback.setVisibility(View.VISIBLE);
            } else {
                iv_have_feedback.setVisibility(View.GONE);
            }

            String nickName = data.getNickname();
            SP.putString(SdkConstant.nickName, nickName);
            // Long nicknames are cut by CommonUtil's length measure: a nickname measuring 20 shows
            // its first 15 units followed by "...", one measuring 15 is shown whole.
            if (CommonUtil.getTextLength(nickName) > 15) {
                String name = CommonUtil.cutText(nickName, 15);
                tv_nickName.setText(name + "...");
            } else {
                tv_nickName.setText(nickName);
            }
            // With the TIKTOK page enabled, the icon shows when getDouYinIsTook() is 0, or
            // otherwise only when the official Douyin login flag is set.
            if ( AppModuleConfig.instance().isNativePageHide( AppModuleConfig.ActionConfig.TIKTOK ) ){
                iv_tiktok.setVisibility( View.GONE );
            }else {
                if ( data.getDouYinIsTook() == 0 ){
                    iv_tiktok.setVisibility( View.VISIBLE);
                }else if (SdkConstant.is_TikTok_offcial){
                    iv_tiktok.setVisibility( View.VISIBLE);
                }else {
                    iv_tiktok.setVisibility( View.GONE);
                }
            }

            tv_account.setText("账号：" + data.getUsername());
            // Balances are shown with two decimals, e.g. a balance of 12.5 shows as 12.50.
            String ptbCount = String.format("%.2f", Float.valueOf(data.getPtbcnt()));
            tv_coin_amount.setText(""+ptbCount);
            // The score label is set from the profile here; requestMyScore can overwrite it later
            // with the remaining score.
            tv_my_score.setText( data.getMyintegral() );

            String ptbcnt = String.format("%.2f", Float.valueOf(data.getFlbCount()));
            tv_welfare_coin_amount.setText("" + ptbcnt);
            tv_coupon_count.setText(String.valueOf(data.getCouponCount()) + "张可用");
            GlideUtils.loadPlaceholderRes(riv_head_img, data.getPortrait(), R.mipmap.default_portrait_icon);

            // The whole profile is saved as JSON through LoginControl for use outside this
            // fragment.
            LoginControl.saveUserInfo(GsonUtil.getGson().toJson(data));

            // Posted sticky, so subscribers that register later still receive the latest
            // new-message value.
            EventBus.getDefault().postSticky(new MessageEvent(data.getNewmsg()));
        } else {
            // Guest state: every profile view returns to its default text, badges are hidden and
            // the shared SdkConstant profile fields are cleared, with isLogin set to false.
            tv_nickName.setText(getString(R.string.default_login_hint));
            tv_nickName.setTextColor( getResources().getColor(R.color.text_main_black) );
            tv_nickName.setClickable(true);
            tv_nickName.setEnabled(true);
            tv_account.setText("账号：游客");
            tv_coin_amount.setText("0.00");
            tv_my_score.setText( "0" );
            tv_welfare_coin_amount.setText("0.00");
            tv_coupon_count.setText("0");
            GlideUtils.loadPlaceholderRes(riv_head_img, null, R.mipmap.default_portrait_icon);
            tv_msg_count.setVisibility( View.GONE );
            iv_task_status.setVisibility( View.GONE );
            iv_backmoney_status.setVisibility( View.GONE );
            iv_monthcard_tip.setVisibility(View.INVISIBLE);
            tv_vip_status.setText("开通VIP会员");
            tv_vip_expiration_time.setText("积分翻倍，最高300%>");
            tv_monthcard_status.setText("开通省钱卡");
            tv_monthcard_expiration_time.setText("每天免费领福利币>");
            tv_head_vip_icon.setTextColor(Color.parseColor("#FF777777"));
            tv_head_vip_icon.setText("VIP");
            tv_head_monthcard_icon.setTextColor(Color.parseColor("#FF777777"));

            gt_honor_level.setText("荣誉会员12大权益");
            tv_next_level.setText("仅需实付1元尊享体验  用心服务");
            SdkConstant.vipInfo = null;
            SdkConstant.monthlycardInfo = null;
            SdkConstant.nickName = null;
            SdkConstant.portrait = null;
            SdkConstant.isLogin = false;

            iv_tiktok.setVisibility( View.GONE );
        }
        // Requested for guests too, since only the module setting decides whether the banner area
        // is used.
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.PERSONAL_CENTER_PAGE_PLACEHOLDER)){
            requestAdBanner();
        }

    }

    /**
     * Fetches the placeholder activity banner; only a response with code 200 and a non-null body
     * is rendered, anything else in a success response hides the area.
     */
    private void requestAdBanner() {
        HttpParams params = AppApi.getCommonHttpParams("activity/placeholderActivity");
        NetRequest netRequest = NetRequest.request(this);
        netRequest.setParams(params);
        netRequest.execute(AppApi.getUrl("activity/placeholderActivity"), new HttpJsonCallBackDialog<HuodongNoticeResultBean>() {
            @Override
            public void onDataSuccess(HuodongNoticeResultBean data) {
                huodongNotice = null;
                if (200 == data.getCode() && null != data.getData()) {
                    huodongNotice = data.getData();
                    showAdBanner(huodongNotice);
                } else {
                    rl_usercenter_ad.setVisibility(View.GONE);
                }
            }

            // Transport and data failures only defer to the base callback, so the banner keeps
            // whatever visibility it had.
            @Override
            public void onFailure(int errorNo, String strMsg, String detailMsg) {
                super.onFailure( errorNo, strMsg, detailMsg );
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String detailMsg) {
                super.onDataFailure( errorNo, strMsg, detailMsg );
            }
        });
    }

    /**
     * An empty list hides the area; exactly one item shows a static image; two or more show an
     * auto-turning carousel.
     */
    private void showAdBanner(HuodongNoticeBean huodongNoticeBean) {
        ArrayList<HuodongNoticeBean> noticleList = huodongNoticeBean.getList();
        if ( noticleList.size() == 0 ){
            rl_usercenter_ad.setVisibility(View.GONE);
            return;
        }else rl_usercenter_ad.setVisibility(View.VISIBLE);

        if (noticleList.size() == 1) {
            iv_holiday_img.setVisibility( View.VISIBLE );
            convenientBanner.setVisibility( View.GONE );
            ll_indicators.setVisibility( View.GONE );

            RequestOptions options = new RequestOptions();
            // The placeholder doubles as the error image; hardware bitmaps are disallowed for this
            // load.
            options.placeholder(R.mipmap.default_icon_4)
                    .error(R.mipmap.default_icon_4)
                    .disallowHardwareConfig();
            Glide.with(iv_holiday_img.getContext()).load(noticleList.get(0).getImage())
                    .apply(options).into(iv_holiday_img);
            iv_holiday_img.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // login_require 1 opens directly. With 2, target types "2" and "3" first pass
                    // the user/isLogin check, other types open directly. Any other login_require
                    // value does nothing.
                    int jumpType = noticleList.get(0).getLogin_require();
                    if (jumpType == 1) {
                        openNotice(iv_holiday_img.getContext(), noticleList.get(0));
                    } else if (jumpType == 2) {
                        if ("2".equals(noticleList.get(0).getTarget_url_type()) || "3".equals(noticleList.get(0).getTarget_url_type())) {
                            checkLoginAndOpenNotice( context, noticleList.get(0) );
                        } else openNotice(context, noticleList.get(0));
                    }
                }
            });
        } else {
            // Carousel items open through openNotice without the login check used for the single
            // image.
            iv_holiday_img.setVisibility( View.GONE );
            convenientBanner.setVisibility( View.VISIBLE );
            convenientBanner.setPointViewVisible( true );
            convenientBanner.setPageIndicatorAlign( ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setPageIndicator(new int[]{R.drawable.vip_rec_indicator, R.drawable.vip_rec_focus_indicator});
            convenientBanner.setPages(new CBViewHolderCreator<VipImageHolderView>() {
                @Override
                public VipImageHolderView createHolder() {
                    return new VipImageHolderView();
                }
            }, noticleList);
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    AddMobClickUtill.onUserCenterBannerClick();
                    HuodongNoticeBean bean = noticleList.get(position);
                    openNotice(context, bean);

                }
            });

            // 13 dp of horizontal padding on the pager, converted to pixels for the current
            // density.
            convenientBanner.getViewPager().setPadding(BaseAppUtil.dip2px(context, 13), 0,
                    BaseAppUtil.dip2px(context, 13), 0);

            // The guard keeps a repeat render from starting a second turning cycle; pages advance
            // every 4000 ms.
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }


        }
    }

    /**
     * Turns a banner item into one navigation by target_url_type: "1" uses target_url as a full
     * URL, "2" resolves it as an API path, "3" treats it as an activity class name, "4" as a game
     * id. Any other type opens nothing.
     */
    private void   openNotice( Context context, HuodongNoticeBean bean){
        WebRequestBean webRequestBean = new WebRequestBean();
        webRequestBean.setId(String.valueOf(bean.getId()));
        // The item id is serialized into request params, passed on to the web page as a
        // URL-encoded string.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(webRequestBean));
        String actionUrl ="";
        String appPkg = "";
        String gameId = "";
        if ("1".equals(bean.getTarget_url_type())) {
            actionUrl = bean.getTarget_url();
        } else if ("2".equals(bean.getTarget_url_type())) {
            actionUrl = AppApi.getUrl(bean.getTarget_url());
        } else if ("3".equals(bean.getTarget_url_type())) {
            appPkg = bean.getTarget_url();
        } else if ("4".equals(bean.getTarget_url_type())) {
            gameId = bean.getTarget_url();
        }

        try{
            if (!TextUtils.isEmpty(actionUrl)) {
                // The flags passed are whether login_require is 2 and whether the URL came from
                // type "1".
                HuodongWebActivity.start(context, bean.getLogin_require() == 2,
                        bean.getTarget_url_type().equals("1"), actionUrl, httpParamsBuild.getHttpParams().getUrlParams().toString(), String.valueOf(bean.getId()));
            }
            if (!TextUtils.isEmpty(appPkg)) {
                Intent intent = new Intent();
                // The class name is resolved within this app's own package, taken from the
                // context.
                intent.setClassName(context, appPkg);
                context.startActivity(intent);
            }
            if (!TextUtils.isEmpty(gameId)) {
                GameDetailActivity.start(context,
                        new MetricGameDetailParam().buildGameId(gameId));
            }
        }catch (Exception e){

        }
    }

    /**
     * Updates the system-message badge; counts above 99 are capped, e.g. 7 shows "7" and 150 shows
     * "99+"; zero, a null body or a failure hides the badge.
     */
    private void requestMessageCount() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<MessageCountBean> callback = new HttpCallbackDecode<MessageCountBean>(context, httpParamsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(MessageCountBean data) {
                swiperefresh_user_center.setRefreshing(false);
                if ( data != null ){
                    int allCount = data.getAllCount();
                    int sysMsgCount = data.getSystemMessageCount();
                    if ( sysMsgCount > 0 ){
                        tv_msg_count.setVisibility( View.VISIBLE);
                        if (sysMsgCount <= 99){
                            tv_msg_count.setText(String.valueOf(sysMsgCount));
                        }else {
                            tv_msg_count.setText("99+");
                        }
                        // Only posted for a positive count, carrying the total and the system
                        // count; this fragment's own subscriber receives it too and sets the badge
                        // again with the same value.
                        EventBus.getDefault().post(new MessageCountUpdateEvent(false, allCount, sysMsgCount));
                    }else {
                        tv_msg_count.setVisibility( View.GONE );
                    }
                }else {
                    tv_msg_count.setVisibility( View.GONE );
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.debug(TAG, code + " " + msg);
                if (null != tv_msg_count) {
                    tv_msg_count.setVisibility( View.GONE );
                }
                if (null != swiperefresh_user_center){
                    swiperefresh_user_center.setRefreshing( false );
                }

            }


            // The spinner is also stopped here after the base handling, covering the
            // three-argument success path.
            @Override
            public void onDataSuccess(MessageCountBean data, String jsonObject, String remark) {
                super.onDataSuccess( data, jsonObject, remark );
                if (null != swiperefresh_user_center){
                    swiperefresh_user_center.setRefreshing( false );
                }

            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        RxVolley.post(AppApi.getUrl("user/msg/count"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Triggers the dialog chain through UserCenterPageVisEvent when this is the current tab and
     * the app is not just starting.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        L.info("个人中心页露脸了onResumeLazy");
        // Tab index 4 is this page. On any other pass the start-up flag is cleared, so the first
        // resume after app start never posts the event.
        if ( MainActivity.currentTab == 4 && !SdkConstant.startApp ){

            // While any of the three dialogs is on screen no new chain starts, so re-entering the
            // tab does not queue the same dialogs again.
            if ( whiteListWelfareDialog.isShowing() || oldUserRecurrenceDialog.isShowing() || mainHonorScoreDialog.isDialogShowing()){
                return;
            }

            EventBus.getDefault().post( new UserCenterPageVisEvent());
        }else {
            SdkConstant.startApp = false;
        }


    }


    @Override
    protected void onDestroyViewLazy() {
        // Unregisters only when registered, pairing with the register call in onCreateViewLazy; a
        // new view registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyViewLazy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String pattern) {
        if (com.quasanex.app.huov7.ui.LoginActivityV1.LOGIN_SUCCESS.equals(pattern)) initSdkAndReloadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scoreExchangeEvent(ScoreExchangeEvent event) {
        // A score exchange triggers the full reload, not only requestMyScore.
        initSdkAndReloadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout switches to the guest state locally, without a request.
        updateUserInfo(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalCenterUpdateEvent(PersonalCenterUpdateEvent event) {
        initSdkAndReloadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountUpdateEvent(MessageCountUpdateEvent event) {
        // Same capping as requestMessageCount: counts up to 99 shown as is, larger counts as
        // "99+", zero or less hides the badge.
        int sysMsgCount = event.getSysMsgCount();
        if ( sysMsgCount > 0 ){
            tv_msg_count.setVisibility( View.VISIBLE);
            if (sysMsgCount <= 99){
                tv_msg_count.setText(String.valueOf(sysMsgCount));
            }else {
                tv_msg_count.setText("99+");
            }
        }else {
            tv_msg_count.setVisibility( View.GONE );
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataUpdateEvent(UserDataUpdateEvent event) {
        // Reloads the profile only, without re-initialising the SDK.
        requestUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateScoreEvent(UpdateScoreEvent event) {
        // Only the score label is refreshed for this event.
        requestMyScore();
    }


    /**
     * 回收小号事件通知刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecycleSmallAccountEvent(RecycleSmallAccountEvent event) {
        initSdkAndReloadUser();
    }

    @Override
    public void onRefresh() {
        initSdkAndReloadUser();
        requestMessageCount();
    }
    private void checkLoginAndHandleClick( View v ) {
        // The tapped view is captured by the callback and its id is read only when user/isLogin
        // succeeds. On failure only code "500" shows the server message; other codes are just
        // logged and the tap does nothing.
        CommPageRequstBean commPageRequstBean = new CommPageRequstBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(commPageRequstBean));
        HttpCallbackDecode<Object> currencyCallbackDecode = new HttpCallbackDecode<Object>(getActivity(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                handleViewClickById(v.getId());
            }


            @Override
            public void onFailure(String code, String msg) {
                L.debug(TAG, code + " " + msg);
                if(code.equals( "500" )){
                    T.show(context, msg);
                }
            }


            @Override
            public void onDataSuccess(Object data, String jsonData, String remark) {

                super.onDataSuccess(data, jsonData, remark);
            }
        };
        currencyCallbackDecode.setShowTs(true);
        currencyCallbackDecode.setLoadingCancel(false);
        currencyCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), httpParamsBuild.getHttpParams(), currencyCallbackDecode);
    }

    //登录校验通过后打开活动
    private void checkLoginAndOpenNotice( Context context, HuodongNoticeBean bean ) {
        // Same login gate as checkLoginAndHandleClick, but on success it opens the banner item; a
        // failure is only logged.
        CommPageRequstBean commPageRequstBean = new CommPageRequstBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(commPageRequstBean));
        HttpCallbackDecode<Object> currencyCallbackDecode = new HttpCallbackDecode<Object>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                openNotice(context, bean);
            }


            @Override
            public void onFailure(String code, String msg) {
                L.debug("", code + " " + msg);
            }


            @Override
            public void onDataSuccess(Object data, String jsonData, String remark) {

                super.onDataSuccess(data, jsonData, remark);
            }
        };
        currencyCallbackDecode.setShowTs(true);
        currencyCallbackDecode.setLoadingCancel(false);
        currencyCallbackDecode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), httpParamsBuild.getHttpParams(), currencyCallbackDecode);
    }

    //荣誉会员弹窗数据
    private void checkHonorVipDialog() {
        // Last step of the dialog chain: with the honor flag off it starts showing the queue at
        // once; otherwise it asks for the dynamic experience value first.
        L.info( "调用了检测荣誉弹窗--个人中心" + "01" );
        if (!SdkConstant.isHonorScoreDialogShow){
            showNextDialog();
            return;
        }

        L.info( "调用了检测荣誉弹窗--个人中心" + "02" );
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<HonorVipDialogResultBean> callback = new HttpCallbackDecode<HonorVipDialogResultBean>(context, httpParamsBuild.getAuthkey(), true) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onDataSuccess(HonorVipDialogResultBean data) {
                L.info("tag时机--调用了检测荣誉弹窗--个人中心数据：" + data);
                // A positive experience value queues the honor dialog; zero, a null body or a
                // failure queues nothing, but showNextDialog still runs so earlier queued dialogs
                // appear.
                if (data != null && data.getExperienceValue() > 0) {
                    //有荣誉值弹窗
                    dialogQueue.add( HONOR_DIALOG_TYPE );
                }

                showNextDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                showNextDialog();
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("gloryVip/getDynamicExperience"), httpParamsBuild.getHttpParams(), callback);
    }

    //新个人中心数据
    private void requestUserCenterInfo() {
        // Fills the task, rebate and honor-level parts of the page; it runs only after
        // requestUserInfo succeeds.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<CenterUserInfoResultBean> callback = new HttpCallbackDecode<CenterUserInfoResultBean>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(CenterUserInfoResultBean data) {
                L.debug(TAG, "个人中心数据集合： " + data);
                // A response without the user-center block hides the task and rebate badges.
                if ( data != null && data.getUserCenterInfo() != null ){
                    CenterUserInfoResultBean.CenterUserInfo info = data.getUserCenterInfo();
                    //任务情况
                    if ( info.isTaskIsCompleted() ){
                        iv_task_status.setVisibility( View.GONE );
                    }else {
                        iv_task_status.setVisibility( View.VISIBLE );
                    }
                    //返利情况
                    if ( info.getHasGameRebate() == 0 ){
                        iv_backmoney_status.setVisibility( View.GONE );
                    }else {
                        iv_backmoney_status.setVisibility( View.VISIBLE );
                    }
                    //游戏活动情况
                    info.getHasGameActivity();

                    // The level-0 text for tv_next_level is overwritten by the next check when the
                    // level is not maxed. Example: level 0, not maxed, upgrade value 50 shows the
                    // 12-benefits title and "还需要50成长值可升下级"; level 3, maxed, shows "荣誉会员V3" and the
                    // fully-unlocked text.
                    if (data.getUserCenterInfo().getGloryVipUpgradeInfo() != null){
                        if ( data.getUserCenterInfo().getGloryVipUpgradeInfo().getCurrentLevel() == 0 ){
                            gt_honor_level.setText("荣誉会员12大权益");
                            tv_next_level.setText("仅需实付1元尊享体验  用心服务");
                        }else {
                            gt_honor_level.setText("荣誉会员V" + data.getUserCenterInfo().getGloryVipUpgradeInfo().getCurrentLevel());
                        }
                        if ( data.getUserCenterInfo().getGloryVipUpgradeInfo().getIsLevelMax() == 0 ){
                            tv_next_level.setText("还需要" + data.getUserCenterInfo().getGloryVipUpgradeInfo().getUpgradeValue() + "成长值可升下级");
                        }else {
                            tv_next_level.setText("已升满解锁全部特权");
                        }
                    }


                }else {
                    iv_task_status.setVisibility( View.GONE );
                    iv_backmoney_status.setVisibility( View.GONE );
                }



            }
            @Override
            public void onDataSuccess(CenterUserInfoResultBean data, String jsonObjectData, String remark) {

                super.onDataSuccess(data, jsonObjectData, remark);
            }
            @Override
            public void onFailure(String code, String msg) {
                L.debug(TAG, code + " " + msg);
                // On failure the spinner stops and the message, task and rebate badges are hidden,
                // but only while the bound views are present.
                if ( null != swiperefresh_user_center ){
                    swiperefresh_user_center.setRefreshing( false );
                    tv_msg_count.setVisibility(View.GONE);
                    iv_task_status.setVisibility( View.GONE );
                    iv_backmoney_status.setVisibility( View.GONE );
                }
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        RxVolley.post(AppApi.getUrl("user/userCenterInfo"), httpParamsBuild.getHttpParams(), callback);
    }


}
