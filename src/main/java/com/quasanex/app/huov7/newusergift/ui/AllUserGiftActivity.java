/*
 * Runs a welfare screen with seven gift tasks, three featured recharge games and an event
 * countdown. When the launching intent says the user is logged in, verifyAccountStatus reads the
 * phone-binding and real-name state into two flags, and loadMissions posts to
 * newuser/welfareDetail. applyMissions then restarts the countdown, rebuilds giftStatuses and
 * repaints every gift button through applyMissionStatus. Gift taps pass through a login check into
 * handleGiftClick, which either opens the binding or verification screen or posts the gift code to
 * newuser/takeWelfare and reloads the missions. A login-success EventBus event runs
 * loadShowControl, which updates global SdkConstant flags and then reloads the missions, starts
 * the task first, or closes the screen.
 */
package com.quasanex.app.huov7.newusergift.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.activitesGiftBag.ui.ActivitesGiftBagActivity;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.UpdateKingkongEvent;
import com.quasanex.app.huov7.model.WebRequestBean;
import com.quasanex.app.huov7.newusergift.model.AlluserMissionBean;
import com.quasanex.app.huov7.newusergift.model.AllusergameBean;
import com.quasanex.app.huov7.newusergift.model.GetAllUserGiftBean;
import com.quasanex.app.huov7.newusergift.model.NewUserMsgBean;
import com.quasanex.app.huov7.newusergift.model.ScoreExchangeVipBean;
import com.quasanex.app.huov7.task.ui.ScoreMallNewActivity;
import com.quasanex.app.huov7.ui.BindPhoneActivity;
import com.quasanex.app.huov7.ui.IdentifyWebActivity;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.StrokeTextView;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.LoadingDialogView;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllUserGiftActivity extends ImmerseActivity {

    /**
     * Created in initViews and not cancelable. It is shown again by onRestart and takeGift, and
     * dismissed at the end of applyMissions or by a failure callback, so it stays up across a
     * whole request-and-repaint round trip.
     */
    private LoadingDialogView loadingDialog;
    @BindView(R.id.tv_freegift)
    TextView tv_freegift;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.tv_get_gift_1)
    TextView tv_get_gift_1;
    @BindView(R.id.tv_get_gift_2)
    TextView tv_get_gift_2;
    @BindView(R.id.tv_get_gift_3)
    TextView tv_get_gift_3;
    @BindView(R.id.tv_get_gift_4)
    TextView tv_get_gift_4;
    @BindView(R.id.tv_get_gift_5)
    TextView tv_get_gift_5;
    @BindView(R.id.tv_get_gift_6)
    TextView tv_get_gift_6;
    @BindView(R.id.tv_get_gift_7)
    TextView tv_get_gift_7;
    @BindView(R.id.rl_getgift_container_7)
    RelativeLayout rl_getgift_container_7;
    @BindView(R.id.tv_gamename_first)
    TextView tv_gamename_first;
    @BindView(R.id.tv_gamename_second)
    TextView tv_gamename_second;
    @BindView(R.id.tv_gamename_third)
    TextView tv_gamename_third;
    @BindView(R.id.iv_game_icon_first)
    ImageView iv_game_icon_first;
    @BindView(R.id.iv_game_icon_second)
    ImageView iv_game_icon_second;
    @BindView(R.id.iv_game_icon_third)
    ImageView iv_game_icon_third;
    @BindView(com.adxyz11.xyzapp.R.id.tv_time)
    StrokeTextView tv_time;
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.iv_exchange_vip)
    ImageView iv_exchange_vip;
    @BindView(R.id.ll_goto_648)
    LinearLayout ll_goto_648;
    @BindView(R.id.ll_goto_648_bottom)
    LinearLayout ll_goto_648_bottom;
    @BindView(R.id.rl_648_container)
    RelativeLayout rl_648_container;
    /**
     * Holds the countdown started by applyMissions. It is replaced on every mission reload and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts from the "isLogin" intent extra that start4 sets. loadShowControl and
     * startNewUserTask set it to true, but only initViews reads it, once.
     */
    private boolean isLogin = false;
    /**
     * Written by every verifyAccountStatus outcome before loadMissions runs, so applyMissionStatus
     * paints with fresh values. handleGiftClick reads it to gate gifts 2, 6 and 7.
     */
    boolean isRealNameVerified = false;
    /**
     * Set together with isRealNameVerified in each verifyAccountStatus outcome. It gates gifts 1,
     * 6 and 7.
     */
    boolean isPhoneBound = false;
    /**
     * One status per gift, where index i is gift code G1000(i+1): 1 means not complete, 2 means
     * claimable and 3 means claimed, going by the labels applyMissionStatus paints. It is empty
     * until the first applyMissions, and handleGiftClick calls get() on it directly, so it must
     * hold seven entries before any tap reaches a branch that reads it.
     */
    private ArrayList<Integer> giftStatuses = new ArrayList<>();

    /**
     * EventBus delivers string events here on the main thread, so the view updates in the chained
     * callbacks run on the UI thread. Only the LOGIN_SUCCESS flag triggers a reload; every other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String flag) {
        if (LoginActivityV1.LOGIN_SUCCESS.equals(flag)) {
            loadShowControl();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, which looks the annotated views up in
        // the inflated layout. initViews comes last because it uses those bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_user_gift);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from writing to tv_time after the activity is gone.
        // The unregister pairs with the register in onCreate.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when returning from another screen, such as phone binding, real-name verification or
     * the score mall. Re-reading the verification state and the missions makes the buttons reflect
     * whatever the user just finished there. A failed login check does nothing, so the old state
     * stays on screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AuthLoginUtil.getInstance().checkLogin(mActivity, new AuthLoginUtil.OnLoginListener() {
            @Override
            public void onLoginFailed(String str) {

            }

            @Override
            public void onLoginSuccess() {
                loadingDialog.show();
                verifyAccountStatus();
            }
        });
    }

    /**
     * 检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
     */
    private void checkLoginThenClick(View v) {

        AuthLoginUtil.getInstance().checkLogin(mActivity, new AuthLoginUtil.OnLoginListener() {
            @Override
            public void onLoginFailed(String error) {
                AuthLoginUtil.getInstance().login(mActivity, false);
            }

            @Override
            public void onLoginSuccess() {
                handleGiftClick(v);
            }
        });
    }

    /**
     * 处理各种按钮的点击事件
     */
    private void handleGiftClick(View v) {
        // Gift views map to indexes 0 to 6 of giftStatuses. The gift code sent to takeGift is
        // "G1000" followed by the gift number.
        switch (v.getId()) {
            // Gift 1 is gated by isPhoneBound, not by its server status. Once the phone is bound,
            // any status except 3 (including 1) sends a claim.
            case R.id.tv_get_gift_1://绑定手机
                if (!isPhoneBound) {
                    BindPhoneActivity.start(mActivity);
                } else {
                    //已经绑定了手机
                    if (giftStatuses.get(0) == 3) {
                        //领取完了
                    } else {
                        takeGift("G10001");//领奖
                    }
                }
                break;
            case R.id.tv_get_gift_2://实名认证
                if (!isRealNameVerified) {
                    // The real-name page receives an empty WebRequestBean, serialized and signed
                    // by HttpParamsBuild, as a URL parameter string together with its auth key.
                    WebRequestBean webRequestBean = new WebRequestBean();
                    HttpParamsBuild httpParams = new HttpParamsBuild(GsonUtil.getGson().toJson(webRequestBean));
                    IdentifyWebActivity.start(mActivity, AppApi.getUrl("web/indentify/appindex_new"), httpParams.getHttpParams().getUrlParams().toString(), httpParams.getAuthkey());
                } else {
                    if (giftStatuses.get(1) == 3) {
                        //领取完了
                    } else {
                        takeGift("G10002");//领奖
                    }
                }
                break;
            // Gifts 3 to 5 send a claim only when their status is neither 1 nor 3, which in
            // practice means status 2.
            case R.id.tv_get_gift_3:
                if (giftStatuses.get(2) == 1) {
                    //未完成
                } else if (giftStatuses.get(2) == 3) {
                    //已领取
                } else {
                    takeGift("G10003");//去领取
                }
                break;
            case R.id.tv_get_gift_4:
                if (giftStatuses.get(3) == 1) {
                    //未完成
                } else if (giftStatuses.get(3) == 3) {
                    //已经领取
                } else {
                    takeGift("G10004");//去领取
                }
                break;
            case R.id.tv_get_gift_5:
                if (giftStatuses.get(4) == 1) {
                    //未完成
                } else if (giftStatuses.get(4) == 3) {
                    //已领取
                } else {
                    takeGift("G10005");//去领取
                }
                break;
            // Gifts 6 and 7 need both steps done. The phone check comes first, so a user with
            // neither step done sees only the phone-binding toast.
            case R.id.tv_get_gift_6:
                if (!isPhoneBound) {
                    T.show(mActivity, "请先绑定手机号");
                } else {
                    //已经绑定了手机
                    if (!isRealNameVerified) {
                        T.show(mActivity, "请先实名验证");
                    } else {
                        if (giftStatuses.get(5) == 3) {
                            //领取完了
                        } else {
                            //免费领取
                            takeGift("G10006");
                        }
                    }
                }
                break;
            case R.id.tv_get_gift_7:
                if (!isPhoneBound) {
                    T.show(mActivity, "请先绑定手机号");
                } else {
                    //已经绑定了手机
                    if (!isRealNameVerified) {
                        T.show(mActivity, "请先实名验证");
                    } else {
                        if (giftStatuses.get(6) == 3) {
                            //领取完了
                        } else {
                            //免费领取
                            takeGift("G10007");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each listener first calls CommonUtil.isFastClick, so rapid repeated taps are ignored. Every
     * gift button passes itself so that handleGiftClick can switch on its view id.
     */
    private void bindClickListeners() {

        iv_exchange_vip.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //积分商城新页面
                ScoreMallNewActivity.startWithPosition(mActivity, 2);
            }
        });
        // The top 648 entry and the bottom one open the same gift-bag screen.
        ll_goto_648.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //跳转到活动礼包界面
                ActivitesGiftBagActivity.start(mActivity);
            }
        });
        ll_goto_648_bottom.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //跳转到活动礼包界面
                ActivitesGiftBagActivity.start(mActivity);
            }
        });
        tv_get_gift_1.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
                checkLoginThenClick(tv_get_gift_1);
            }
        });
        tv_get_gift_2.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
                checkLoginThenClick(tv_get_gift_2);
            }
        });
        tv_get_gift_3.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
                checkLoginThenClick(tv_get_gift_3);
            }
        });
        tv_get_gift_4.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
                checkLoginThenClick(tv_get_gift_4);
            }
        });
        tv_get_gift_5.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
                checkLoginThenClick(tv_get_gift_5);
            }
        });
        tv_get_gift_6.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
                checkLoginThenClick(tv_get_gift_6);
            }
        });
        tv_get_gift_7.setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                //检查登录状态,如果没登录就登录，如果登录了就调用点击逻辑
                checkLoginThenClick(tv_get_gift_7);
            }
        });


    }


    private void initViews() {
        // The dialog is shown before anything else runs. It is dismissed right away on the
        // not-logged-in branch, or at the end of applyMissions once the mission list has been
        // drawn.
        loadingDialog = new LoadingDialogView(mActivity);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("正在加载");

        loadingDialog.show();
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The gradient is applied once, at the text size current at that moment; see
        // applyGradientText.
        applyGradientText(tv_freegift);
        bindClickListeners();
        //首先判断是否登录
        if (isLogin) {
            verifyAccountStatus();
        } else {
            //没登录什么都不显示
            loadingDialog.dismiss();
            tv_time.setVisibility(View.GONE);
            iv_exchange_vip.setVisibility(View.GONE);
        }

        // The recharge games do not depend on login, so they load on both branches.
        loadRechargeGames();
        // Gift 7 and the 648 section start hidden, and only module id 1 makes them visible. Module
        // 1 also asks the server whether the VIP exchange is enabled; that response sets
        // iv_exchange_vip's visibility when it arrives, whatever the login branch did above.
        rl_getgift_container_7.setVisibility(View.GONE);
        rl_648_container.setVisibility(View.GONE);
        if (AppModuleConfig.instance().getModuleId() == 1) {
            loadExchangeVipSwitch();
            iv_top_bg.setImageResource(R.mipmap.allusergift_top_bg);
            rl_648_container.setVisibility(View.VISIBLE);
            rl_getgift_container_7.setVisibility(View.VISIBLE);
        } else {
            iv_top_bg.setImageResource(R.mipmap.discount_game_newuser_gift_top_bg);
            iv_exchange_vip.setVisibility(View.GONE);
            rl_648_container.setVisibility(View.GONE);
            rl_getgift_container_7.setVisibility(View.GONE);

        }


    }

    /**
     * Hook from ImmerseActivity that makes the status bar transparent so the top background image
     * can extend under it.
     */
    @Override
    protected void initStatusBar() {
        //设置沉浸式状态栏
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }


    /**
     * Posts a signed empty BaseRequestBean. The real handling sits in the three-argument
     * onDataSuccess, which calls applyMissions. The built-in toast and loading UI are switched off
     * because this activity drives loadingDialog itself. A failure closes the whole screen.
     */
    private void loadMissions() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<AlluserMissionBean> hcb = new HttpCallbackDecode<AlluserMissionBean>(mActivity, httpParamsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(AlluserMissionBean data) {


            }

            @Override
            public void onDataSuccess(AlluserMissionBean data, String desc, String ret) {
                super.onDataSuccess(data, desc, ret);
                if (data != null) {
                    L.debug("新手任务：" + data.toString());
                    applyMissions(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(TAG, code + " " + msg);
                loadingDialog.dismiss();
                finish();
                L.error(TAG, code + " " + msg);
                T.show(mActivity, msg);
            }
        };
        hcb.setShowTs(false);
        hcb.setLoadingCancel(false);
        hcb.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("newuser/welfareDetail"), httpParamsBuild.getHttpParams(), hcb);

    }

    /**
     * 验证手机绑定情况
     */
    private void verifyAccountStatus() {
        AuthLoginUtil.getInstance().checkVerify(mActivity, new AuthLoginUtil.OnVerifyListener() {
            @Override
            public void onVerifying() {
                L.debug("当前实名中");
                isRealNameVerified = true;
                isPhoneBound = true;
                loadMissions();
            }

            @Override
            public void onPhoneBoundOnly() {
                L.debug("当前绑了手机没实名");

                isRealNameVerified = false;
                isPhoneBound = true;
                loadMissions();
            }

            @Override
            public void onRealNameOnly() {
                L.debug("当前实名了没手机");
                //没绑手机
                isRealNameVerified = true;
                isPhoneBound = false;
                loadMissions();
            }

            @Override
            public void onNoneVerified() {

                isRealNameVerified = false;
                isPhoneBound = false;
                loadMissions();
            }

            @Override
            public void onAllVerified() {
                //完成

                L.debug("当前实名手机都完成");
                isRealNameVerified = true;
                isPhoneBound = true;
                loadMissions();
            }
        });
    }


    /**
     * Fills the three game slots only when the list has at least three entries; extra entries are
     * ignored. A shorter or null list leaves the layout's default icons and names, and a failure
     * only shows the error code as a toast.
     */
    private void loadRechargeGames() {
        HttpParams retrofitParams = AppApi.getCommonHttpParams("newuser/reChargeList");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("newuser/reChargeList"), retrofitParams, new HttpJsonCallBackDialog<AllusergameBean>() {
            @Override
            public void onDataSuccess(AllusergameBean data) {
                if (data.getData() != null && data.getData().size() >= 3) {
                    L.debug("新人改版684游戏：" + data.toString());
                    GlideUtils.loadImageOrGifRadius(iv_game_icon_first, data.getData().get(0).getIcon(), R.mipmap.default_icon_2, 1.0f);
                    GlideUtils.loadImageOrGifRadius(iv_game_icon_second, data.getData().get(1).getIcon(), R.mipmap.default_icon_2, 1.0f);
                    GlideUtils.loadImageOrGifRadius(iv_game_icon_third, data.getData().get(2).getIcon(), R.mipmap.default_icon_2, 1.0f);
                    tv_gamename_first.setText(data.getData().get(0).getGameName());
                    tv_gamename_second.setText(data.getData().get(1).getGameName());
                    tv_gamename_third.setText(data.getData().get(2).getGameName());
                }
            }

            @Override
            public void onFailure(int t, String code, String strMsg) {
                super.onFailure(t, code, strMsg);
                T.show(mActivity, code);
            }
        });
    }

    /**
     * 请求新用户是否开启
     */
    private void loadShowControl() {

        HttpParams retrofitParams = AppApi.getCommonHttpParams("newuser/showControl");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("newuser/showControl"), retrofitParams, new HttpJsonCallBackDialog<NewUserMsgBean>() {
            @Override
            public void onDataSuccess(NewUserMsgBean data) {
                if (data != null) {
                    String msg = "新用户页面刷新信息：" + data.toString();
                    SdkConstant.isShowNewUserDialog = data.getData().isTaskPop();
                    SdkConstant.isNewUserAddKingkong = data.getData().isShowAccess();
                    SdkConstant.isOpenNeWUserBigGift = data.getData().getStage();
                    SdkConstant.isStartTask = data.getData().isStartTask();
                    if (data.getData().isShowAccess()) {
                        //显示
                        //任务是否已经开始
                        if (SdkConstant.isStartTask) {
                            AllUserGiftActivity.this.isLogin = true;
                            verifyAccountStatus();
                        } else {
                            //还没开始就先开始任务
                            startNewUserTask();
                        }
                    } else {
                        //隐藏 关闭
                        AllUserGiftActivity.this.finish();
                    }
                    EventBus.getDefault().post(new UpdateKingkongEvent(data.getData().isShowAccess()));
                }
            }

            @Override
            public void onFailure(int t, String code, String strMsg) {
                super.onFailure(t, code, strMsg);
                AllUserGiftActivity.this.finish();

            }

        });
    }

    /**
     * 积分兑换vip开关判断
     */
    private void loadExchangeVipSwitch() {

        HttpParams retrofitParams = AppApi.getCommonHttpParams("score/exchangeVip/switch");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("score/exchangeVip/switch"), retrofitParams, new HttpJsonCallBackDialog<ScoreExchangeVipBean>() {
            @Override
            public void onDataSuccess(ScoreExchangeVipBean data) {
                if (data != null) {
                    L.debug("积分兑换vip是否开启：" + data.toString());
                    if (data.getData().isOpen()) {

                        iv_exchange_vip.setVisibility(View.VISIBLE);


                    } else {

                        iv_exchange_vip.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int t, String code, String strMsg) {
                super.onFailure(t, code, strMsg);
                AllUserGiftActivity.this.finish();

            }

        });
    }


    /**
     * The boolean becomes the "isLogin" extra that onCreate reads into the isLogin field.
     */
    public static void start4(Context context, boolean isLogin) {
        Intent intent = new Intent(context, AllUserGiftActivity.class);
        intent.putExtra("isLogin", isLogin);
        context.startActivity(intent);
    }

    /**
     * Builds a vertical gradient from y = 0 down to the paint's text size. With a 48 px text size,
     * for example, the colour runs from the first colour at the top to the second at 48 px, and
     * CLAMP holds the end colours beyond that range. invalidate forces a redraw with the new
     * shader.
     */
    public void applyGradientText(TextView textView) {
        Shader shader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(), Color.parseColor("#FFFFCE66"), Color.parseColor("#FFFF3201"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }


    /**
     * 领取礼包
     */
    private void takeGift(String code) {
        loadingDialog.show();
        GetAllUserGiftBean getAllUserGiftBean = new GetAllUserGiftBean();
        getAllUserGiftBean.setGiftCode(code);

        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(getAllUserGiftBean));
        HttpCallbackDecode<Object> hcb = new HttpCallbackDecode<Object>(mActivity, httpParamsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(Object data) {


            }

            @Override
            public void onDataSuccess(Object
                                              data, String desc, String ret) {
                super.onDataSuccess(data, desc, ret);
                T.show(mActivity, "领取成功");
                loadMissions();

            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(TAG, code + " " + msg);
                loadingDialog.dismiss();
                T.show(mActivity, "领取失败");
            }
        };
        hcb.setShowTs(false);
        hcb.setLoadingCancel(false);
        hcb.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("newuser/takeWelfare"), httpParamsBuild.getHttpParams(), hcb);


    }

    private void applyMissions(AlluserMissionBean datas) {

        // Cancelling the previous timer before creating a new one keeps two countdowns from
        // writing to tv_time when missions reload after a claim or a restart.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        //显示限时任务
        if (datas.getRemainTime() != 0) {
            tv_time.setVisibility(View.VISIBLE);


            // getRemainTime is taken as seconds and converted to milliseconds, with one tick per
            // second. A value of zero skips the countdown entirely.
            countDownTimer = new CountDownTimer(datas.getRemainTime() * 1000, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Splits the remaining time into days, hours, minutes and seconds by
                    // successive subtraction. For example, 93,784,000 ms gives 1 day (86,400,000),
                    // then 2 hours from the 7,384,000 left, then 3 minutes from the 184,000 left,
                    // then 4 seconds, shown as 1天2:3:4 with no zero padding.
                    long days = millisUntilFinished / (24 * 60 * 60 * 1000);
                    long hours = (millisUntilFinished - (days * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long minutes = ((millisUntilFinished - (days * 24 * 60 * 60 * 1000))
                            - (hours * 60 * 60 * 1000)) / (60 * 1000);
                    long seconds = (millisUntilFinished - (days * 24 * 60 * 60 * 1000) - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000)) / 1000;


                    tv_time.setText("活动倒计时" + days + "天" + hours + ":" + minutes + ":" + seconds);
                }

                // When the countdown ends, the label is hidden. It is not shown again until a
                // mission reload that has a nonzero remaining time.
                public void onFinish() {
                    tv_time.setVisibility(View.GONE);
                    countDownTimer.cancel();
                }

            }.start();

        } else {
            tv_time.setVisibility(View.GONE);
        }


        // Each mission is matched by its code, and any code not handled in applyMissionStatus is
        // ignored. A gift missing from the list stays at 3 (claimed).
        giftStatuses.clear();
        // Every slot is reset to 3 before the server list is applied, so nothing from an earlier
        // load carries over.
        giftStatuses.addAll(Collections.nCopies(7, 3));
        for (AlluserMissionBean.MisssionBean misssionBean : datas.getList()) {

            applyMissionStatus(misssionBean);
        }
        // This dismiss ends the loading dialog started in initViews, onRestart or takeGift.
        loadingDialog.dismiss();
    }

    /**
     * 开始任务
     */
    private void startNewUserTask() {

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<Object> hcb = new HttpCallbackDecode<Object>(mActivity, httpParamsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(Object data) {

                SdkConstant.isStartTask = true;

                isLogin = true;
                //上报参与活动
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_OPEN_COUNT);
                verifyAccountStatus();

            }

            @Override
            public void onDataSuccess(Object data, String desc, String ret) {
                super.onDataSuccess(data, desc, ret);
            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(TAG, code + " " + msg);
                finish();
                T.show(mActivity, msg);
            }
        };
        hcb.setShowTs(false);
        hcb.setLoadingCancel(false);
        hcb.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("newuser/start"), httpParamsBuild.getHttpParams(), hcb);
    }

    /**
     * 处理领取本的状态
     */
    private void applyMissionStatus(AlluserMissionBean.MisssionBean missionBean) {

        switch (missionBean.getCode()) {
            case "G10001":
                giftStatuses.set(0, missionBean.getStatus());

                if (missionBean.getStatus() == 3) {
                    tv_get_gift_1.setTextColor(Color.parseColor("#FF888888"));
                    tv_get_gift_1.setText("已领取");
                    tv_get_gift_1.setBackgroundResource(R.mipmap.gift_geted_bt);
                } else {

                    // Relies on verifyAccountStatus having set isPhoneBound before loadMissions,
                    // so the label matches what handleGiftClick will do on a tap.
                    if (isPhoneBound) {
                        tv_get_gift_1.setText("领取");
                        tv_get_gift_1.setTextColor(Color.parseColor("#FFFFFFFF"));
                        tv_get_gift_1.setBackgroundResource(R.mipmap.gift_get_bt);
                    } else {
                        tv_get_gift_1.setTextColor(Color.parseColor("#FFFFFFFF"));
                        tv_get_gift_1.setText("未完成");
                        tv_get_gift_1.setBackgroundResource(R.mipmap.gift_task_not_complete_bt);
                    }


                }
                break;
            case "G10002":
                giftStatuses.set(1, missionBean.getStatus());

                if (missionBean.getStatus() == 3) {
                    tv_get_gift_2.setTextColor(Color.parseColor("#FF888888"));
                    tv_get_gift_2.setText("已领取");
                    tv_get_gift_2.setBackgroundResource(R.mipmap.gift_geted_bt);
                } else {

                    // Uses the same ordering rule as gift 1: isRealNameVerified is already current
                    // when this repaint runs.
                    if (isRealNameVerified) {

                        tv_get_gift_2.setText("领取");
                        tv_get_gift_2.setTextColor(Color.parseColor("#FFFFFFFF"));
                        tv_get_gift_2.setBackgroundResource(R.mipmap.gift_get_bt);
                    } else {
                        tv_get_gift_2.setTextColor(Color.parseColor("#FFFFFFFF"));
                        tv_get_gift_2.setText("未完成");
                        tv_get_gift_2.setBackgroundResource(R.mipmap.gift_task_not_complete_bt);
                    }


                }
                break;
            case "G10003":
                giftStatuses.set(2, missionBean.getStatus());

                if (missionBean.getStatus() == 1) {
                    tv_get_gift_3.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_3.setText("未完成");
                    tv_get_gift_3.setBackgroundResource(R.mipmap.gift_task_not_complete_bt);
                } else if (missionBean.getStatus() == 2) {
                    tv_get_gift_3.setText("领取");
                    tv_get_gift_3.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_3.setBackgroundResource(R.mipmap.gift_get_bt);
                } else {
                    tv_get_gift_3.setTextColor(Color.parseColor("#FF888888"));
                    tv_get_gift_3.setText("已领取");
                    tv_get_gift_3.setBackgroundResource(R.mipmap.gift_geted_bt);

                }

                break;
            case "G10004":
                giftStatuses.set(3, missionBean.getStatus());

                if (missionBean.getStatus() == 1) {
                    tv_get_gift_4.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_4.setText("未完成");
                    tv_get_gift_4.setBackgroundResource(R.mipmap.gift_task_not_complete_bt);
                } else if (missionBean.getStatus() == 2) {
                    tv_get_gift_4.setText("领取");
                    tv_get_gift_4.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_4.setBackgroundResource(R.mipmap.gift_get_bt);
                } else {
                    tv_get_gift_4.setTextColor(Color.parseColor("#FF888888"));
                    tv_get_gift_4.setText("已领取");
                    tv_get_gift_4.setBackgroundResource(R.mipmap.gift_geted_bt);

                }
                break;
            case "G10005":
                giftStatuses.set(4, missionBean.getStatus());

                if (missionBean.getStatus() == 1) {
                    tv_get_gift_5.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_5.setText("未完成");
                    tv_get_gift_5.setBackgroundResource(R.mipmap.gift_task_not_complete_bt);
                } else if (missionBean.getStatus() == 2) {
                    tv_get_gift_5.setText("领取");
                    tv_get_gift_5.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_5.setBackgroundResource(R.mipmap.gift_get_bt);
                } else {

                    tv_get_gift_5.setTextColor(Color.parseColor("#FF888888"));
                    tv_get_gift_5.setText("已领取");
                    tv_get_gift_5.setBackgroundResource(R.mipmap.gift_geted_bt);

                }
                break;
            case "G10006":
                giftStatuses.set(5, missionBean.getStatus());

                // Any status other than 2, including 1, gets the claimed look here, while
                // giftStatuses keeps the raw value that handleGiftClick reads.
                if (missionBean.getStatus() == 2) {

                    tv_get_gift_6.setText("免费领");

                    tv_get_gift_6.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_6.setBackgroundResource(R.mipmap.gift_get_bt);
                } else {

                    tv_get_gift_6.setTextColor(Color.parseColor("#FF888888"));
                    tv_get_gift_6.setText("已领取");
                    tv_get_gift_6.setBackgroundResource(R.mipmap.gift_geted_bt);

                }
                break;
            case "G10007":
                giftStatuses.set(6, missionBean.getStatus());

                // Same rendering rule as gift 6. This button sits inside rl_getgift_container_7,
                // which only module id 1 shows.
                if (missionBean.getStatus() == 2) {
                    tv_get_gift_7.setText("免费领");

                    tv_get_gift_7.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tv_get_gift_7.setBackgroundResource(R.mipmap.gift_get_bt);
                } else {
                    tv_get_gift_7.setTextColor(Color.parseColor("#FF888888"));
                    tv_get_gift_7.setText("已领取");
                    tv_get_gift_7.setBackgroundResource(R.mipmap.gift_geted_bt);

                }
                break;
        }
    }
}
