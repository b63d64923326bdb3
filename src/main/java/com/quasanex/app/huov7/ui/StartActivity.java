/*
 * Runs the splash screen. On creation it reads the launch target and saves the agent channel. It
 * also prefetches home-page data into static SdkConstant fields and starts the update service.
 * With no network it leaves at once through navigateNext. Otherwise, after one second, it asks the
 * server for a page code, caches it in SharedPreferences, and then either shows a paged launch ad
 * with a countdown or calls navigateNext. The countdown Timer, the Handler-posted skipRunnable and
 * the "stopTimer" EventBus event work together so that a skip click, an ad click or the timeout
 * can leave the ad screen, and onDestroy cancels whatever is still pending.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bbs.BbsWebActivity;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.GuideAdapter;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AdImage;
import com.quasanex.app.huov7.model.AdImageKeyBean;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.BaseModel;
import com.quasanex.app.huov7.model.HuodongNoticeResultBean;
import com.quasanex.app.huov7.model.LaunchAdImageNet;
import com.quasanex.app.huov7.model.LaunchImageBean;
import com.quasanex.app.huov7.model.MainBannerResultBean;
import com.quasanex.app.huov7.model.MainKingKongResultBean;
import com.quasanex.app.huov7.model.MainOnePushGameBean;
import com.quasanex.app.huov7.model.MainPopularListResultBean;
import com.quasanex.app.huov7.model.MainPushVideoReleaseResultBean;
import com.quasanex.app.huov7.model.MainRecommendListResultBean;
import com.quasanex.app.huov7.model.MainWeekHotListResultBean;
import com.quasanex.app.huov7.model.MediaChannelEnum;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.SpecialActivitesListResultBean;
import com.quasanex.app.huov7.model.TjAdTop;
import com.quasanex.app.huov7.newusergift.model.NewUserMsgBean;
import com.quasanex.app.huov7.rebate.ui.RebateActivity;
import com.quasanex.app.huov7.shop.ui.DealNewActivity;
import com.quasanex.app.huov7.updata.UpDataService;
import com.quasanex.app.huov7.updata.mediachannel.ZyxMetricContext;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.PhoneUtil;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.SdkConstant;
import com.game.sdk.db.impl.AgentDbDao;
import com.game.sdk.domain.NotProguard;
import com.game.sdk.log.L;
import com.game.sdk.util.ChannelNewUtil;
import com.game.sdk.util.DeviceUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.qq.gdt.action.GDTAction;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 */
public class StartActivity extends ImmerseActivity {

    /**
     * Read from the "flag" intent extra in initLaunch and checked only in navigateNext; values
     * other than 0 and 1 start no activity there, but the screen still finishes.
     */
    private int launchFlag = 0;// 0 - 进入 主界面    1 - 进入 返利界面
    /**
     * Serves two roles: it is the number shown on the skip label, which countdownTask decrements,
     * and it sets the delay before skipRunnable (countdownSeconds * 1000 ms, read when
     * startCountdown runs, so 4000 ms by default).
     */
    private int countdownSeconds = 4;

    /**
     * Bottom image hidden until a launch ad loads; loadBootScreenAd makes it visible.
     */
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;


    /**
     * Ad click area; loadBootScreenAd shows it and gives it the listener that opens the current
     * page's link or game.
     */
    @BindView(R.id.rl_into_ad)
    RelativeLayout rl_into_ad;


    /**
     * Skip label, revealed by the first countdown tick and hidden again once the count drops below
     * zero.
     */
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Ad marker; initLaunch hides it and loadBootScreenAd shows it only when at least one ad image
     * exists.
     */
    @BindView(R.id.tv_ad_flag)
    TextView tv_ad_flag;

    /**
     * Pages the launch ad images through GuideAdapter; its current item decides what an ad click
     * opens.
     */
    @BindView(com.adxyz11.xyzapp.R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds one dot view per ad image; filled by createIndicators only when there is more than one
     * image.
     */
    @BindView(com.adxyz11.xyzapp.R.id.ll_indicators)
    LinearLayout llIndecators;
    /**
     * Drives the skip label once a second; cancelled by the countdown itself, by the stopTimer
     * event and in onDestroy.
     */
    Timer countdownTimer = new Timer();
    /**
     * Main-thread handler that carries both the one-second delayed switch-page request and
     * skipRunnable; onDestroy clears everything posted to it.
     */
    Handler handler = new Handler();

    /**
     * Runs on the Timer's background thread, so every view change is posted to the UI thread. With
     * the default 4, ticks at about 300, 1300, 2300 and 3300 ms show 3, 2, 1 and 0, and a tick at
     * -1 cancels the timer and hides the label.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    tvSkip.setVisibility(View.VISIBLE);
                    countdownSeconds--;
                    tvSkip.setText("跳过 " + countdownSeconds + "s");
                    if (countdownSeconds < 0) {
                        countdownTimer.cancel();
                        tvSkip.setVisibility(View.GONE);
                    }
                }
            });
        }
    };
    /**
     * Created only in startCountdown, so it stays null when no ad is shown; the null checks in
     * onClick and onStopTimerEvent rely on that.
     */
    Runnable skipRunnable;

    /**
     * 加载首页接口数据
     */
    private void loadHomeData() {

        // 获取 新用户 用户福利信息
        loadNewUserControl();

        // 加载首页banner框数据
        loadBannerList();
        // 加载金刚区
        loadCustomList();
        // 加载单推区
        loadSingleRecommend();
        // 加载精品专区
        loadFineGameList();
        // 加载假期预告
        loadHolidayNotice();
        // 加载整周热游
        loadWeekRankList();
        // 加载推荐区
        loadHotRecommendList();
        // 加载三号专题
        loadTopicData();
        // 加载推荐视频、1号视频获取
        loadPushRecommendFirst();
        // 加载推荐视频、2号视频获取
        loadPushRecommendSecond();

    }

    /**
     * Stores the topic data in a static SdkConstant field for later screens; nothing is stored
     * when the response or its data is null.
     */
    private void loadTopicData() {
        HttpParams params = AppApi.getCommonHttpParams("Homepage/mainTopic");

        String url = AppApi.getHomepageUrl("Homepage/mainTopic");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<SpecialActivitesListResultBean>() {
            @Override
            public void onDataSuccess(SpecialActivitesListResultBean data) {
                if (data != null && data.getData() != null) {
                    L.log("三号专题内容startactivity：" + data.toString());
                    SdkConstant.spetialActivitesTitleBean = data.getData();
                }
            }
        });


    }

    /**
     * 加载本周热门
     */
    private void loadWeekRankList() {
        // Like the other homepage loaders, this builds the common parameters and the homepage URL
        // from the same path, and the result only reaches the rest of the app through a static
        // SdkConstant field.
        HttpParams params = AppApi.getCommonHttpParams("homepage/weekRankList");


        String url = AppApi.getHomepageUrl("homepage/weekRankList");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainWeekHotListResultBean>() {
            @Override
            public void onDataSuccess(MainWeekHotListResultBean data) {
                // An empty list leaves any earlier thisWeekHotGameBean in place rather than
                // overwriting it.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    Log.e("StartActivity", "首页初始化本周热门游戏: " + data.toString());
                    SdkConstant.thisWeekHotGameBean = data;
                }
            }
        });

    }

    /**
     * 加载首页金刚区
     */
    private void loadCustomList() {
        // Unlike its sibling loaders, this one stores the king-kong icon response without checking
        // its data.
        HttpParams params = AppApi.getCommonHttpParams("homepage/customList");

        String url = AppApi.getHomepageUrl("homepage/customList");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainKingKongResultBean>() {
            @Override
            public void onDataSuccess(MainKingKongResultBean data) {
                Log.e("StartActivity", "首页初始化金刚区icon: " + data.toString());
                SdkConstant.kingkong_icon = data;
            }
        });


    }

    /**
     * Order matters here: isRequestNewUserWelfare must be set before loadHomeData, because
     * loadNewUserControl reads it to decide whether to send its request at all.
     */
    private void initLaunch() {

        tv_ad_flag.setVisibility(View.GONE);

        SdkConstant.isRequestNewUserWelfare = DeviceUtil.isRequestNewUserWelfare(StartActivity.this);
        // Defaults to 0 (main screen) when the extra is absent, for example when the activity is
        // started by the launcher instead of by launch().
        launchFlag = getIntent().getIntExtra("flag", 0);

        System.currentTimeMillis();


        // For the TOUTIAO media channel the agent code comes back asynchronously, so
        // saveAgentChannel runs later and only with a non-empty code. Other channels save the
        // channel read by ChannelNewUtil at once.
        if (BaseAppUtil.getMediaChannel(mContext).equals(MediaChannelEnum.TOUTIAO)) {
            BaseAppUtil.fetchAgentChannel(mContext, code -> {
                if (!TextUtils.isEmpty(code)) {
                    saveAgentChannel(code);
                }
            });
        } else {
            saveAgentChannel(ChannelNewUtil.getChannel(mContext));
        }

        // Without a network the server page code cannot be fetched, so navigation uses whatever
        // getSwitchPage has cached and no ad is attempted.
        if (!BaseAppUtil.isNetworkAvailable(mContext)) {
            L.log("StartActivity" + "   AileApplication", "网络不可用");
            // 不可以跳转到闪屏广告页去
            navigateNext(mContext);

        } else {
            L.log("StartActivity" + "   AileApplication", "网络可用");
            //延时一秒去跳转页面
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSwitchPageForChannel(mContext);
                }
            }, 1000);

        }

        PhoneUtil.setFullScreen(this);

        // These requests are fire-and-forget; navigation never waits for them, so the next screen
        // may open before some of the SdkConstant fields are filled.
        loadHomeData();

        //数据采集
        ZyxMetricContext
                .getInstance(this)
                .initParams()
                .initContext()
                .initChannel(MediaChannelEnum.TOUTIAO, MediaChannelEnum.KUAISHOU);

        //app启动后开启更新服务
        startUpdateService();
    }

    /**
     * Called only after ad images are bound. The Timer starts 300 ms later and ticks every second,
     * while skipRunnable fires after countdownSeconds seconds and leaves through navigateNext.
     */
    private void startCountdown() {

        // 开启 定时器
        countdownTimer.schedule(countdownTask, 300, 1000);
        skipRunnable = new Runnable() {
            public void run() {
                navigateNext(mContext);
                finish();
            }
        };
        handler.postDelayed(skipRunnable, countdownSeconds * 1000);


    }

    /**
     * 启动app后开启更新服务
     */
    private void startUpdateService() {

        // The isAppStart extra tells UpDataService that the request comes from app launch.
        Intent startUpdateService = new Intent(mContext, UpDataService.class);
        startUpdateService.putExtra("isAppStart", true);//app启动时获取更新信息
        // On Android 8.0 and later a background-started service must use startForegroundService
        // and then call startForeground soon after, which falls to UpDataService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(startUpdateService);
        } else {
            mContext.startService(startUpdateService);
        }

    }

    @OnClick({R.id.tv_skip, R.id.rl_skip_container})
    public void onClick(final View v) {

        // Drops rapid repeated taps so a double tap does not navigate twice.
        if (CommonUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_skip_container:
            case R.id.tv_skip:
                // skipRunnable is removed after navigating so the timed exit cannot launch the
                // next screen a second time.
                navigateNext(mContext);
                if (skipRunnable != null) {
                    handler.removeCallbacks(skipRunnable);
                }
                finish();
                break;
        }
    }

    /**
     * ButterKnife.bind must run before initLaunch, which touches tv_ad_flag, and EventBus
     * registration must come first so the stopTimer event posted from an ad click reaches this
     * instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        L.log("StartActivity11 AileApplication", "执行了初始化方法");
        super.onCreate(savedInstanceState);
        // Clears the decor view's window background so only the inflated layout draws behind the
        // splash content.
        getWindow().getDecorView().setBackgroundDrawable(null);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getDefault().register(this);

        initLaunch();

    }

    /**
     * Cancels the Timer and every pending handler callback, including the delayed switch-page
     * request and skipRunnable, so nothing navigates after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        countdownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs START_APP for the GDT media channel on every resume, not only the first.
        if (BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.GDT)) {
            GDTAction.logAction("START_APP");
        }
        L.log("StartActivity11 AileApplication", "执行了onResume方法");

    }

    //注册公共接收信息方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopTimerEvent(String tag) {
        // Receives any String event on the main thread; only "stopTimer" has an effect, stopping
        // the countdown display and the timed navigation before an ad click finishes the screen.
        L.log("StartActivity", "执行了event方法  tag = " + tag);
        if ("stopTimer".equals(tag)) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            if (countdownTask != null) {
                countdownTask.cancel();
            }
            if (skipRunnable != null) {
                handler.removeCallbacks(skipRunnable);
            }
        }
    }


    /**
     * Response model for system/appbbs; its data string is the page code that saveSwitchPage
     * caches and navigateNext maps to a screen.
     */
    @NotProguard
    public class SwitchPageNet extends BaseModel {
        /**  1- 首页  2- bbs  3- 交易
         * 4- 视频页面
         *      */

        public String data;

    }

    /**
     * 获取 开关信息
     *
     * @param context
     * @param agentParam
     */
    private void fetchSwitchPage(final Context context, String agentParam) {

        // Sends the agent channel and the agreement click state with the common parameters so the
        // server can choose the page code.
        HttpParams params = AppApi.getCommonHttpParams("system/appbbs");
        params.put("agentgame_encrypt", agentParam);
        params.put("clickAgreement", SdkConstant.clickAgreement);
        NetRequest request = NetRequest.request(context);
        request.setParams(params);
        String url = AppApi.getUrl("system/appbbs");
        request.execute(url, new HttpJsonCallBackDialog<SwitchPageNet>() {
            @Override
            public void onDataSuccess(SwitchPageNet data) {

                if (data != null && data.data != null) {
                    L.log("StartActivity", " data.data is " + data.data);
                    // An empty or missing code is not stored, so the value read back on the next
                    // line is either the new code or the last cached one, or "1" if nothing was
                    // ever cached.
                    saveSwitchPage(context, data.data);//缓存到本地文件
                }

                String switchPage = getSwitchPage(context);
                L.log("AileApplication", "switchPage = " + switchPage);

                // The ad is shown only when the network is up, the code is "1" and the module id
                // is 1. For example, a code of "3" goes straight to navigateNext, which opens the
                // deal screen.
                if (!BaseAppUtil.isNetworkAvailable(mContext) || !"1".equals(switchPage)) {
                    navigateNext(mContext);
                } else if (AppModuleConfig.instance().getModuleId() == 1) {
                    loadBootScreenAd();
                } else {
                    navigateNext(mContext);
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                L.log("StartActivity", "errorNo -> " + errorNo + "  strMsg -> " + strMsg + " completionInfo -> " + completionInfo);
                // A failed request still moves on, using the cached page code.
                navigateNext(mContext);
            }
        });


    }


    /**
     * 加载首页banner
     */
    private void loadBannerList() {
        // The result is kept in SdkConstant.tjAdTop for the home page. Nothing here waits for it.
        HttpParams params = AppApi.getCommonHttpParams("homepage/bannerList");

        String url = AppApi.getHomepageUrl("homepage/bannerList");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainBannerResultBean>() {
            @Override
            public void onDataSuccess(MainBannerResultBean data) {
                if (data != null && data.getData() != null) {
                    AdImageKeyBean adImageKeyBean = data.getData().getBannerList();
                    // Replaces any earlier tjAdTop with one built from the server banner list.
                    SdkConstant.tjAdTop = new TjAdTop(adImageKeyBean.getList());
                    // 不隐藏才加载
                    if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.RECOMMEND_PAGE_BANNER)) {
                        //拼接后台自定义首页banner
                        List<AdImage> activityList = data.getData().getActivityList();
                        // Activity banners are tagged with type "100" and inserted at the front.
                        // For example, 3 banners plus 2 activities give 5 entries, with the
                        // activities at indices 0 and 1.
                        if (activityList != null && activityList.size() > 0) {
                            for (AdImage adImage : activityList) {
                                adImage.setType("100");
                            }
                            SdkConstant.tjAdTop.getBannerList().addAll(0, activityList);
                        }
                    }

                }
            }
        });


    }


    /**
     * 加载精品专区
     */
    private void loadFineGameList() {
        HttpParams params = AppApi.getCommonHttpParams("homepage/fineGameList");

        String url = AppApi.getHomepageUrl("homepage/fineGameList");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainRecommendListResultBean>() {
            @Override
            public void onDataSuccess(MainRecommendListResultBean data) {
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    Log.e("StartActivity", "首页初始化精品游戏: " + data.toString());
                    SdkConstant.thisRecommendBean = data;
                }
            }
        });


    }

    /**
     * 请求 假期预告 公告
     */
    private void loadHolidayNotice() {
        // Uses NetRequest directly instead of RxVolleyUtil, and accepts the result only when the
        // response code is 200 and data is present.
        HttpParams params = AppApi.getCommonHttpParams("activity/placeholderActivity");
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        String url = AppApi.getUrl("activity/placeholderActivity");
        request.execute(url, new HttpJsonCallBackDialog<HuodongNoticeResultBean>() {
            @Override
            public void onDataSuccess(HuodongNoticeResultBean data) {
                if (data.getCode() == 200 && data.getData() != null) {
                    SdkConstant.holidayNoticeBean = data.getData();
                }
            }
        });
    }

    /**
     * 加载人气排行区（推荐区）
     */
    private void loadHotRecommendList() {
        // Only a non-empty list replaces the stored popular-game data.
        HttpParams params = AppApi.getCommonHttpParams("homepage/hotRecommendList");

        String url = AppApi.getHomepageUrl("homepage/hotRecommendList");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainPopularListResultBean>() {
            @Override
            public void onDataSuccess(MainPopularListResultBean data) {
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    Log.e("StartActivity", "首页初始化人气游戏: " + data.toString());
                    SdkConstant.thisPopularGameBean = data;
                }
            }
        });

    }

    /**
     * 加载单推区
     */
    private void loadSingleRecommend() {
        // Stores the single-recommendation game when the response carries data.
        HttpParams params = AppApi.getCommonHttpParams("homepage/singleRecommend");


        String url = AppApi.getHomepageUrl("homepage/singleRecommend");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainOnePushGameBean>() {
            @Override
            public void onDataSuccess(MainOnePushGameBean data) {
                if (data != null && data.getData() != null) {
                    Log.e("StartActivity", "首页初始化爆款单推游戏: " + data.toString());
                    SdkConstant.mainOnePushGameBean = data;
                }
            }
        });

    }


    /**
     * 加载推荐视频(1号获取)
     */
    private void loadPushRecommendFirst() {
        // The trailing path segment selects the first recommended-video slot;
        // loadPushRecommendSecond requests slot 2 the same way.
        HttpParams params = AppApi.getCommonHttpParams("homepage/pushRecommend/1");

        String url = AppApi.getHomepageUrl("homepage/pushRecommend/1");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainPushVideoReleaseResultBean>() {
            @Override
            public void onDataSuccess(MainPushVideoReleaseResultBean data) {
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    Log.e("StartActivity", "首页初始化推荐视频一号: " + data.toString());
                    SdkConstant.mainPushVideoFirstReleaseDataBeans = data.getData();
                }
            }


            // Overrides that only call super keep the base class's failure handling unchanged.
            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                super.onFailure(errorNo, strMsg, completionInfo);
            }

            @Override
            public void onRequestFailure(int errorNo, String strMsg, String completionInfo) {
                super.onRequestFailure(errorNo, strMsg, completionInfo);
            }
        });


    }

    /**
     * 加载推荐视频(2号获取)
     */
    private void loadPushRecommendSecond() {
        // Same as the first-slot request, but the result goes to
        // mainPushVideoSecondReleaseDataBeans.
        HttpParams params = AppApi.getCommonHttpParams("homepage/pushRecommend/2");
        String url = AppApi.getHomepageUrl("homepage/pushRecommend/2");
        RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<MainPushVideoReleaseResultBean>() {
            @Override
            public void onDataSuccess(MainPushVideoReleaseResultBean data) {
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    Log.e("StartActivity", "首页初始化推荐视频二号: " + data.toString());
                    SdkConstant.mainPushVideoSecondReleaseDataBeans = data.getData();
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                super.onFailure(errorNo, strMsg, completionInfo);
            }

            @Override
            public void onRequestFailure(int errorNo, String strMsg, String completionInfo) {
                super.onRequestFailure(errorNo, strMsg, completionInfo);
            }
        });

    }


    /**
     * Sends the request only when initLaunch found the device eligible for new-user welfare. The
     * four flags it sets stay at their previous values when the request is skipped or returns no
     * data.
     */
    private void loadNewUserControl() {
        if (SdkConstant.isRequestNewUserWelfare) {
            HttpParams params = AppApi.getCommonHttpParams("newuser/showControl");
            String url = AppApi.getUrl("newuser/showControl");
            RxVolleyUtil.requestWithDialog(url, params, new HttpJsonCallBackDialog<NewUserMsgBean>() {
                @Override
                public void onDataSuccess(NewUserMsgBean data) {
                    if (data != null && data.getData() != null) {
                        SdkConstant.isShowNewUserDialog = data.getData().isTaskPop();
                        SdkConstant.isNewUserAddKingkong = data.getData().isShowAccess();
                        SdkConstant.isOpenNeWUserBigGift = data.getData().getStage();
                        SdkConstant.isStartTask = data.getData().isStartTask();
                    }
                }
            });

        }
    }


    /**
     * 跳转启动页
     *
     * @param context
     * @param launchFlag int类型值  0  表示进入主界面       1 表示进入返利界面
     */
    public static void launch(Context context, int launchFlag) {
        // The flag extra is read back in initLaunch to choose between the main screen (0) and the
        // rebate screen (1).
        Intent launchIntent = new Intent(context, StartActivity.class);
        launchIntent.putExtra("flag", launchFlag);
        context.startActivity(launchIntent);
    }

    /**
     * 保存渠道信息
     */
    private void saveAgentChannel(String agentChannel) {
        // Both steps are skipped when agent init is disabled. When it is enabled, the download
        // manager is initialized even if the channel is empty, but only a non-empty channel is
        // saved.
        if (BaseAppUtil.isAgentInitEnabled(mContext)) {
            //下载管理器
            TasksManager.getInstance().init();

            if (!TextUtils.isEmpty(agentChannel)) {
                AgentDbDao agentDbDao = AgentDbDao.getInstance(this);
                agentDbDao.saveAgent(agentChannel);
            }
        }
    }

    /**
     * Makes the status bar transparent with light-status-bar mode turned off, so the full-screen
     * launch image shows beneath it.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, false);
    }

    /**
     * 缓存
     *
     * @param context
     * @param switchPage
     */
    private static void saveSwitchPage(Context context, String switchPage) {
        // Ignores empty codes so a blank server response cannot erase the last good value.
        if (TextUtils.isEmpty(switchPage)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("SWITCH_PAGE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("SWITCH_PAGE", switchPage);
        // commit writes synchronously, so the value is stored before fetchSwitchPage reads it
        // back.
        editor.commit();
    }


    /**
     * 取值
     *
     * @param context
     * @return
     */
    private static String getSwitchPage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SWITCH_PAGE", Context.MODE_PRIVATE);
        // Falls back to "1" when nothing is cached, which means the main screen and makes a launch
        // ad possible.
        return sp.getString("SWITCH_PAGE", "1");
    }


    /**
     * Resolves the agent code and hands it to fetchSwitchPage. For TOUTIAO the code comes from the
     * asynchronous callback and is passed on as received. For other channels it tries the manifest
     * channel, then the one stored in preferences, then "", so the parameter is never null.
     */
    public void loadSwitchPageForChannel(Context context) {

        if (BaseAppUtil.getMediaChannel(mContext).equals(MediaChannelEnum.TOUTIAO)) {
            BaseAppUtil.fetchAgentChannel(mContext, code -> fetchSwitchPage(context, code));
        } else {
            String channel = ChannelNewUtil.getChannel(mContext);
            L.log("StartActivity", "channelByMETA = " + channel);
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelNewUtil.getAgentFromSp(mContext);
                L.log("StartActivity", "channelBySp_1 = " + channel);
                if (TextUtils.isEmpty(channel)) {
                    channel = "";
                }
            }
            fetchSwitchPage(context, channel);
        }
    }

    /**
     * 加载开屏广告
     **/
    private void loadBootScreenAd() {
        // Asks for the launch ad images. With no images, a null body or a failure, it falls
        // through to navigateNext, so the screen never stays on an empty ad.
        HttpParams params = AppApi.getCommonHttpParams("bootScreenImage/list");
        NetRequest request = NetRequest.request(mContext);
        request.setParams(params);
        String url = AppApi.getUrl("bootScreenImage/list");
        request.execute(url, new HttpJsonCallBackDialog<LaunchAdImageNet>() {
            @Override
            public void onDataSuccess(LaunchAdImageNet data) {
                L.log("StartActivity" + "AileApplication", "data ==> " + data);
                if (data != null) {
                    List<LaunchImageBean> mDataList = data.data;
                    if (mDataList != null && mDataList.size() > 0) {
                        // The same data.data list backs both the adapter and the click handler, so
                        // a page index maps straight to its LaunchImageBean.
                        viewpager.setAdapter(new GuideAdapter(data.data));


                        iv_bottom.setVisibility(View.VISIBLE);

                        rl_into_ad.setVisibility(View.VISIBLE);
                        tv_ad_flag.setVisibility(View.VISIBLE);

                        // url and target are read at click time from the page that is showing.
                        rl_into_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Drops repeated taps so only one target screen opens.
                                if (CommonUtil.isFastClick()) {
                                    return;
                                }
                                int currentItem = viewpager.getCurrentItem();
                                LaunchImageBean launchImageBean = data.data.get(currentItem);
                                String url = launchImageBean.url;

                                // A non-empty url opens the web view. Otherwise the bean's target
                                // is used as the game id for the game detail screen, and both
                                // screens get flag 1.
                                if (!TextUtils.isEmpty(url)) {
                                    WebViewActivity.launch(StartActivity.this, url, 1);
                                } else {

                                    GameDetailActivity.start(StartActivity.this, new MetricGameDetailParam()
                                            .buildGameId(String.valueOf(launchImageBean.target)).buildFlag(1));
                                }
                                // Posting stopTimer reaches this registered instance and cancels
                                // the countdown and skipRunnable, so the timeout cannot also call
                                // navigateNext after the ad target opens.
                                EventBus.getDefault().postSticky("stopTimer");
                                finish();
                            }
                        });
                        // Indicator dots are drawn only for two or more images.
                        if (data.data.size() > 1) {
                            createIndicators(data.data.size());
                        }

                        startCountdown();

                        // Returning here skips the navigateNext below; leaving the screen is now
                        // left to the countdown, a skip click or an ad click.
                        return;
                    }
                }
                L.log("StartActivity", "直接进入主界面");
                navigateNext(mContext);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                L.log("StartActivity", "获取失败" + errorNo + "---" + strMsg);
                L.log("StartActivity", "直接进入主界面");
                navigateNext(mContext);

            }
        });
    }

    /**
     * The single exit point for normal navigation. With launchFlag 0 it maps the cached page code:
     * "1" and any unknown value open MainActivity at tab 0, "2" opens the forum web page, "3" sets
     * isOnlyShowDeal and opens the deal screen, and "4" sets isOnlyShowVideo and opens
     * MainActivity at tab 2. With launchFlag 1 it opens the rebate screen, and it finishes in
     * every case.
     */
    public void navigateNext(Context context) {

        if (launchFlag == 0) {
            String switchPage = getSwitchPage(context);
            L.log("StartActivity " + " AileApplication", " switchPage -> " + switchPage);
            if ("1".equals(switchPage)) {
                MainActivity.launch(context, 0);
            } else if ("2".equals(switchPage)) {
                BbsWebActivity.launch(context, AppApi.bbsUrl);
            } else if ("3".equals(switchPage)) {
                SdkConstant.isOnlyShowDeal = true;
                DealNewActivity.start(context, 0);
            } else if ("4".equals(switchPage)) {
                SdkConstant.isOnlyShowVideo = true;
                MainActivity.launch(context, 2);
            } else {
                MainActivity.launch(context, 0);
            }

        } else if (launchFlag == 1) {
            RebateActivity.start(mContext);
        }
        finish();
    }


    private void createIndicators(final int count) {
        // Clears earlier dots so only count dots exist.
        llIndecators.removeAllViews();

        for (int i = 0; i < count; i++) {
            View view = new View(getApplicationContext());
            view.setBackgroundResource(R.drawable.dot_indicator);
            // Each dot is 30 by 30 px with a 40 px left margin; the values are raw pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30, 30);
            lp.leftMargin = 40;
            view.setLayoutParams(lp);
            llIndecators.addView(view);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Highlights the dot whose index equals the page position passed in and resets the
            // rest. For example, with count 3 and position 1, dot 1 gets dot_focus_indicator while
            // dots 0 and 2 get dot_indicator.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // 位置为i的指示点改变颜色
                for (int k = 0; k < count; k++) {
                    if (k == i) {
                        llIndecators.getChildAt(k).setBackgroundResource(R.drawable.dot_focus_indicator);
                    } else {
                        llIndecators.getChildAt(k).setBackgroundResource(R.drawable.dot_indicator);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

}
