package com.quasanex.app.huov7.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.PRDownloader;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.MainVpAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.BannerStopLoopEvent;
import com.quasanex.app.huov7.model.CheckUpdateEvent;
import com.quasanex.app.huov7.model.ChoiceVideoPauseOrPlayEvent;
import com.quasanex.app.huov7.model.ClearSortDataEvent;
import com.quasanex.app.huov7.model.DiscountGamePopEvent;
import com.quasanex.app.huov7.model.DiscountGameVideoEvent;
import com.quasanex.app.huov7.model.HonorVipDialogResultBean;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.model.MainDealUpdateEvent;
import com.quasanex.app.huov7.model.MainPageUpdateEvent;
import com.quasanex.app.huov7.model.MainVideoEvent;
import com.quasanex.app.huov7.model.MessageCountBean;
import com.quasanex.app.huov7.model.MessageCountUpdateEvent;
import com.quasanex.app.huov7.model.NavIconBean;
import com.quasanex.app.huov7.model.NavIconResultBean;
import com.quasanex.app.huov7.model.NewGameUpdateEvent;
import com.quasanex.app.huov7.model.NewGameVideoEvent;
import com.quasanex.app.huov7.model.RecommendPopEvent;
import com.quasanex.app.huov7.model.StartupResultBean;
import com.quasanex.app.huov7.model.SwitchFragmentEvent;
import com.quasanex.app.huov7.model.SwitchVideoFragmentEvent;
import com.quasanex.app.huov7.model.UpdateKingkongEvent;
import com.quasanex.app.huov7.model.WelfareIconGrayEvent;
import com.quasanex.app.huov7.newusergift.model.NewUserMsgBean;
import com.quasanex.app.huov7.newusergift.ui.AllUserGiftActivity;
import com.quasanex.app.huov7.olduser_recurrence.model.HomePageVisEvent;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserGiftBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareResultBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListGiftBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListWelfareResultBean;
import com.quasanex.app.huov7.olduser_recurrence.model.UserCenterPageVisEvent;
import com.quasanex.app.huov7.olduser_recurrence.view.OldUserRecurrenceDialogUtil;
import com.quasanex.app.huov7.olduser_recurrence.view.WhiteListWelfareDialogUtil;
import com.quasanex.app.huov7.rebate.model.SwitchStatusBarColorEvent;
import com.quasanex.app.huov7.shop.model.CommPageRequstBean;
import com.quasanex.app.huov7.shop.model.TransactionClickEvent;
import com.quasanex.app.huov7.shop.ui.fragment.MyTransactionFragment;
import com.quasanex.app.huov7.ui.dialog.MainHonorScoreDialogUtil;
import com.quasanex.app.huov7.ui.fragment.CustomerServiceWebFragment;
import com.quasanex.app.huov7.ui.fragment.GameCategoryFragment;
import com.quasanex.app.huov7.ui.fragment.HomeFragment;
import com.quasanex.app.huov7.receiver.ScreenBroadcastReceiver;
import com.quasanex.app.huov7.update.UpdateVersionDialog;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.video.model.CloseVideoCommentDialogEvent;
import com.quasanex.app.huov7.video.model.VideoCommentShowEvent;
import com.quasanex.app.huov7.video.model.VideoStopPlayEvent;
import com.quasanex.app.huov7.video.ui.fragment.GameVideoFragment;
import com.quasanex.app.huov7.video.ui.fragment.VideoCommentDialogFragment;
import com.quasanex.app.huov7.weekWelfare.model.ReceiveWelfareEvent;
import com.quasanex.app.huov7.welfarecenter.ui.WelfareCenterActivity;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.HuosdkManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.manager.AppManager;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends ImmerseActivity {
    @BindView(com.adxyz11.xyzapp.R.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @BindView(R.id.iv_tab_main)
    ImageView ivTabMain;
    @BindView(R.id.tv_tab_main)
    TextView tvTabMain;
    @BindView(R.id.iv_quick_nav)
    ImageView ivQuickNav;
    @BindView(R.id.rl_tab_main)
    RelativeLayout rlTabMain;
    @BindView(R.id.iv_tab_server)
    ImageView ivTabServer;
    @BindView(R.id.tv_tab_server)
    TextView tvTabServer;
    @BindView(R.id.rl_tab_server)
    RelativeLayout rlTabServer;
    @BindView(R.id.iv_tab_service)
    ImageView ivTabService;
    @BindView(R.id.tv_tab_service)
    TextView tvTabService;
    @BindView(R.id.rl_tab_rebate)
    RelativeLayout rlTabRebate;
    @BindView(R.id.iv_tab_mine)
    ImageView ivTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.rl_tab_mine)
    RelativeLayout rlTabMine;
    //新用户礼包
    public static int NEW_USER_GIFT_TYPE = 1;
    //二级页面福利中心
    public static int WELFARE_CENTER_TYPE = 2;
    //启动接口弹窗
    public static int LAUNCH_TYPE = 101;
    //登录\退出状态接口
    public static int LOGIN_STATE_TYPE = 102;
    //版本更新
    public static int STARTUP_UPDATE_TYPE = 201;
    /**
     * Startup checks may start the welfare chain; manual checks never do.
     */
    public static int MANUAL_UPDATE_TYPE = 202;
    @BindView(R.id.main_vp)
    SViewPager mainVp;
    private final ScreenBroadcastReceiver screenReceiver = new ScreenBroadcastReceiver();
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;

    private int currentPosition;
    /**
     * Shared with other screens and written from click, intent and event handlers. Index 2 is the
     * video page; the other indexes match the bottom tabs.
     */
    public static volatile int currentTab = 0;
    private MainVpAdapter pagerAdapter;
    private ScheduledExecutorService scheduler;
    boolean isGrayIcon = false;
    /**
     * Popup queue types; they are compared by value, so each must stay distinct.
     */
    public static int QUEUE_DISCOUNT_GAME = 302;
    public static int QUEUE_NEW_USER_DIALOG = 303;
    public static int QUEUE_OLD_USER_RECURRENCE = 304;
    public static int QUEUE_WHITE_LIST_WELFARE = 305;
    public static int QUEUE_GLORY_VIP = 306;
    /**
     * FIFO queue of QUEUE_* values. Entries are added by the startup requests and removed one at a
     * time by showNextQueuedPopup.
     */
    private Queue<Integer> popQueue = new LinkedList<>();//新用户与折扣游戏之间的队列
    private Dialog newUserDialog;
    private boolean loginCheckPassed;
    private String mainTabIcon;
    private String serverTabIcon;
    private String quickNavIcon;
    private String serviceTabIcon;
    private String mineTabIcon;
    private String launchIcon;
    /**
     * Read once in onCreate. The default 0 matches neither NEW_USER_GIFT_TYPE nor
     * WELFARE_CENTER_TYPE, so the login check then only updates loginCheckPassed.
     */
    public static int pendingWelfareType = 0;
    /**
     * Starts at 1 and is raised to 2 once the glory VIP request has been made.
     */
    private int welfareRequestStep = 1;

    @BindView(R.id.rl_tab_service)
    RelativeLayout rlTabService;

    private ArrayList<OldUserWhiteListGiftBean> whiteListGifts = new ArrayList<>();
    private int returnDays = 0;
    private ArrayList<OldUserWelfareBean> oldUserWelfares = new ArrayList<>();

    /**
     * Only the LOGIN_SUCCESS action string is handled; other string events posted on the bus are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String action) {
        if (LoginActivityV1.LOGIN_SUCCESS.equals(action)) {
            SdkConstant.dialog_checkLogin = true;
            SdkConstant.isShowReturnGiftDialog = true;
            requestNewUserShowControl(LOGIN_STATE_TYPE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private long lastBackPressTime = 0;

    /**
     * Back handling order: close the video comment dialog, then let the service tab's WebView go
     * back, and only then run the exit check.
     */
    @Override
    public void onBackPressed() {
        // 优先检查是否有视频评论弹窗
        VideoCommentDialogFragment videoFragment = (VideoCommentDialogFragment) getSupportFragmentManager().findFragmentByTag("videoFragment");
        // When the comment dialog tagged "videoFragment" exists, back only asks it to close and
        // goes no further.
        if (videoFragment != null) {
            EventBus.getDefault().post(new CloseVideoCommentDialogEvent());
            return;
        }

        // 处理客服Tab的返回逻辑
        if (currentTab == 3) {
            Fragment fragment = pagerAdapter.getItem(3);
            if (fragment instanceof CustomerServiceWebFragment) {
                CustomerServiceWebFragment webFragment = (CustomerServiceWebFragment) fragment;
                // If the service fragment has no view yet, the back press is consumed and nothing
                // happens.
                if (webFragment.getView() != null) {
                    android.webkit.WebView webView = (android.webkit.WebView) webFragment.getView().findViewById(com.adxyz11.xyzapp.R.id.webView);
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        // 双击退出
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit the app. Example: presses at 0 ms and 1500 ms exit;
        // presses at 0 ms and 2500 ms show the toast twice.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            // currentTab is static and outlives this activity, so it is reset here to keep a later
            // launch from starting with a stale tab.
            currentTab = 0;
            AppManager.getInstance().exitApp(mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUpdateEvent(CheckUpdateEvent checkUpdateEvent) {
        checkUpdate(MANUAL_UPDATE_TYPE);
    }

    /**
     * Tab 2 (video) has no button here; it is reached through onSwitchVideoFragmentEvent or an
     * intent. The welfare button opens another activity and leaves the current tab unchanged.
     */
    @OnClick({   R.id.rl_tab_rebate,  R.id.rl_tab_server, R.id.rl_tab_service, R.id.rl_tab_main, R.id.rl_tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_tab_main:
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.HOMEPAGE_TAB_CLICK_COUNT);
                llBottomContainer.setBackgroundResource(R.drawable.main_bottom_bg);
                // Tapping home again refreshes the visible home subtab instead of switching pages,
                // but only for subtabs 0 and 1.
                if (currentTab == 0) {
                    if (HomeFragment.currentTabIndex == 0) {
                        EventBus.getDefault().post(new NewGameUpdateEvent());

                    } else if (HomeFragment.currentTabIndex == 1) {
                        EventBus.getDefault().post(new MainPageUpdateEvent());
                    }
                } else {
                    mainVp.setCurrentItem(0, false);
                    applyTabStyle(0);
                }
                //游戏首页刷新
                if (currentTab != 0) {
                    EventBus.getDefault().post(new HomePageVisEvent());
                }
                currentTab = 0;
                SdkConstant.mIsMainVideo = true;
                SdkConstant.mIsTopVideo = false;
                EventBus.getDefault().post(new VideoStopPlayEvent(true));
                // The video events carry false only when home is the target; every other tab sends
                // true for the same home subtab.
                if (HomeFragment.currentTabIndex == 0) {
                    EventBus.getDefault().post(new NewGameVideoEvent(false));
                } else if (HomeFragment.currentTabIndex == 1) {
                    EventBus.getDefault().post(new MainVideoEvent(false));
                } else if (HomeFragment.currentTabIndex == 3) {
                    EventBus.getDefault().post(new DiscountGameVideoEvent(false));
                }
                EventBus.getDefault().post(new BannerStopLoopEvent(false));
                EventBus.getDefault().post(new ChoiceVideoPauseOrPlayEvent(true, currentTab));
                EventBus.getDefault().post(new ClearSortDataEvent());
                break;
            case R.id.rl_tab_rebate:
                // Fast repeat taps are ignored so that only one login check and welfare page are
                // started.
                if (CommonUtil.isFastClick()) return;
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.WELFARE_CENTER_CLICK_COUNT);
                //福利中心
                checkLoginThenOpen(WELFARE_CENTER_TYPE);
                break;
            case R.id.rl_tab_server:
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.CATEGORY_TAB_CLICK_COUNT);
                llBottomContainer.setBackgroundResource(R.drawable.main_bottom_bg);
                if (currentTab != 1) {
                    mainVp.setCurrentItem(1, false);
                    applyTabStyle(1);
                }
                currentTab = 1;
                SdkConstant.mIsMainVideo = false;
                SdkConstant.mIsTopVideo = false;
                EventBus.getDefault().post(new VideoStopPlayEvent(true));
                if (HomeFragment.currentTabIndex == 0) {
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                } else if (HomeFragment.currentTabIndex == 1) {
                    EventBus.getDefault().post(new MainVideoEvent(true));
                } else if (HomeFragment.currentTabIndex == 3) {
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                }

                EventBus.getDefault().post(new BannerStopLoopEvent(true));
                // On the category tab, the pause flag depends on the category subtab: subtab 0
                // sends false.
                EventBus.getDefault().post(new ChoiceVideoPauseOrPlayEvent(GameCategoryFragment.selectedTabIndex != 0, currentTab,
                        GameCategoryFragment.selectedTabIndex));
                break;

            case R.id.rl_tab_service:
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.TRANSLATION_TAB_CLICK_COUNT);
                llBottomContainer.setBackgroundResource(R.drawable.main_bottom_bg);
                if (currentTab == 3) {
                    EventBus.getDefault().post(new MainDealUpdateEvent());
                } else {
                    mainVp.setCurrentItem(3, false);
                    applyTabStyle(3);
                }

                currentTab = 3;
                MyTransactionFragment.fromOtherPage = false;
                EventBus.getDefault().post(new VideoStopPlayEvent(true));
                //发送交易界面被点击事件
                EventBus.getDefault().post(new TransactionClickEvent());
                if (HomeFragment.currentTabIndex == 0) {
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                } else if (HomeFragment.currentTabIndex == 1) {
                    EventBus.getDefault().post(new MainVideoEvent(true));
                } else if (HomeFragment.currentTabIndex == 3) {
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                }
                EventBus.getDefault().post(new BannerStopLoopEvent(true));
                EventBus.getDefault().post(new ChoiceVideoPauseOrPlayEvent(true, currentTab));
                EventBus.getDefault().post(new ClearSortDataEvent());
                break;
            case R.id.rl_tab_mine:
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.ME_TAB_CLICK_COUNT);
                EventBus.getDefault().post(new VideoStopPlayEvent(true));
                llBottomContainer.setBackgroundResource(R.drawable.main_bottom_bg);
                // Unlike the other tabs, mine resets the page and style even when it is already
                // selected.
                mainVp.setCurrentItem(4, false);
                applyTabStyle(4);
                //我的游戏刷新
                if (currentTab != 4) {
                    EventBus.getDefault().post(new UserCenterPageVisEvent());
                }
                currentTab = 4;
                EventBus.getDefault().post(new VideoStopPlayEvent(true));
                if (HomeFragment.currentTabIndex == 0) {
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                } else if (HomeFragment.currentTabIndex == 1) {
                    EventBus.getDefault().post(new MainVideoEvent(true));
                } else if (HomeFragment.currentTabIndex == 3) {
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                }
                EventBus.getDefault().post(new BannerStopLoopEvent(true));
                EventBus.getDefault().post(new ChoiceVideoPauseOrPlayEvent(true, currentTab));
                EventBus.getDefault().post(new ClearSortDataEvent());

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, screenFilter);

        RelativeLayout rl_ishowGiftTwo = (RelativeLayout) findViewById(R.id.rl_guide_view_two);
        findViewById(R.id.rl_guide_view_three);
        findViewById(R.id.guide_month_card);

        // Login check for a welfare page requested before this activity was created; see
        // pendingWelfareType.
        checkLoginThenOpen(pendingWelfareType);
        loadNavIcons();
        HuosdkManager.getInstance().initSdk(MainActivity.this, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
            }

            @Override
            public void initError(String code, String msg) {
            }
        });

        // On mourning days the quick-nav icon is drawn with saturation 0 (greyscale), and
        // isGrayIcon makes tab 0 keep that filter.
        if (SdkConstant.isMourningDay) {
            isGrayIcon = true;
            Paint mPaint = new Paint();
            ColorMatrix mColorMatrix = new ColorMatrix();
            mColorMatrix.setSaturation(0.0f);
            ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
            mPaint.setColorFilter(mColorFilter);
            ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint);
        }
        tvTabService.setText("648");
		//模块化 福利中心模块隐藏处理
		if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.WELFARE_CENTER)) {
			rlTabRebate.setVisibility(View.GONE);
		} else {
			rlTabRebate.setVisibility(View.VISIBLE);
		}
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        // Unregisters only when registered, to match the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Stops message polling and clears the login flags. The follow-up call uses LOGIN_STATE_TYPE,
     * so it refreshes new-user flags without queueing popups.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            scheduler = null;
        }
        SdkConstant.isShowReturnGiftDialog = false;
        SdkConstant.dialog_checkLogin = false;
        requestNewUserShowControl(LOGIN_STATE_TYPE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountUpdateEvent(MessageCountUpdateEvent event) {
        int sysMessageCount = event.getSysMsgCount();
        // Same badge rule as refreshMessageCount: hidden at 0 or below, otherwise the number
        // capped at "99+".
        if (sysMessageCount > 0) {
            tv_msg_count.setVisibility(View.VISIBLE);
            if (sysMessageCount <= 99) {
                tv_msg_count.setText(String.valueOf(sysMessageCount));
            } else {
                tv_msg_count.setText("99+");
            }

        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The "position" extra sets both the static tab and the local position, and defaults
            // to 0. Position 2 gets a black bottom bar to match the video page.
            currentPosition = currentTab = intent.getIntExtra("position", 0);
            selectTab(currentPosition);
            if (currentPosition == 2) {
                llBottomContainer.setBackgroundResource(R.color.black);
            } else {
                llBottomContainer.setBackgroundResource(R.drawable.main_bottom_bg);
            }
        }
        // Only-video mode hides the bottom bar, as in setupMainPager.
        if (SdkConstant.isOnlyShowVideo) {//点击推送栏悬浮窗时隐藏底部tab栏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainVp.getLayoutParams();
            layoutParams.bottomMargin = 0;
            llBottomContainer.setVisibility(View.GONE);
        } else {//正常情况显示
            llBottomContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new VideoStopPlayEvent(true));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pagerAdapter stays null until the nav icon request has answered. The video only resumes
        // at its saved position when the video page is current.
        if (pagerAdapter != null && currentTab == 2) {
            EventBus.getDefault().post(new VideoStopPlayEvent(false, GameVideoFragment.playPosition));
        }
    }

    //切换到某个界面
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onSwitchFragmentEvent(SwitchFragmentEvent switchFragmentEvent) {
        // With priority 2 this runs before lower-priority subscribers of the same event. Only
        // positions[0] is used here, so the array must not be empty. The event is passed to
        // EventBus.getDefault().cancelEventDelivery only when there is exactly one position.
        if (MainActivity.class.getName().equals(switchFragmentEvent.activityClassName)) {
            selectTab(switchFragmentEvent.positions[0]);
            if (switchFragmentEvent.positions.length == 1) {
                EventBus.getDefault().cancelEventDelivery(switchFragmentEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchStatusBarColor(SwitchStatusBarColorEvent switchStatusBarColorEvent) {
        // Only applies while page 0 is shown.
        if (mainVp.getCurrentItem() == 0) {
            if (switchStatusBarColorEvent.isRun()) {
                StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.bg_blue), 100);
            } else {
                StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.bg_blue), 100);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchVideoFragmentEvent(SwitchVideoFragmentEvent switchVideoFragmentEvent) {
        // The video page always uses a black bottom bar.
        selectTab(2);
        currentTab = 2;
        llBottomContainer.setBackgroundResource(R.color.black);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareIconGrayEvent(WelfareIconGrayEvent event) {
        // Saturation 0 greys the quick-nav icon and 1 restores it. isGrayIcon records the choice
        // so tab 0 can reapply it.
        if (event.isGray()) {
            Paint mPaint = new Paint();
            ColorMatrix mColorMatrix = new ColorMatrix();
            mColorMatrix.setSaturation(0.0f);
            ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
            mPaint.setColorFilter(mColorFilter);
            ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint);
            isGrayIcon = true;
        } else {
            Paint mPaint = new Paint();
            ColorMatrix mColorMatrix = new ColorMatrix();
            mColorMatrix.setSaturation(1.0f);
            ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
            mPaint.setColorFilter(mColorFilter);
            ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint);
            isGrayIcon = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentShowEvent(VideoCommentShowEvent event) {
    }

    /**
     * Sets text colours, the status bar mode and tab icons for the given page. Remote icons
     * replace the bundled ones only when all five URLs are present, and they look the same
     * whichever tab is selected.
     */
    private void applyTabStyle(int tabIndex) {
        switch (tabIndex) {
            case 0:
                StatusBarUtils.setLightStatusBar(MainActivity.this, true);
                tvTabMain.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabServer.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabService.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabMine.setTextColor(getResources().getColor(R.color.color_3f));
                // If any one of the five URLs is empty, all five views fall back to bundled icons
                // so the set never mixes remote and bundled images.
                if (!TextUtils.isEmpty(mainTabIcon) && !TextUtils.isEmpty(serverTabIcon) && !TextUtils.isEmpty(serviceTabIcon)
                        && !TextUtils.isEmpty(mineTabIcon) && !TextUtils.isEmpty(quickNavIcon)) {
                    GlideUtils.loadPlaceholder(ivTabMain, mainTabIcon);
                    GlideUtils.loadPlaceholder(ivTabServer, serverTabIcon);
                    GlideUtils.loadPlaceholder(ivQuickNav, quickNavIcon);
                    GlideUtils.loadPlaceholder(ivTabService, serviceTabIcon);
                    GlideUtils.loadPlaceholder(ivTabMine, mineTabIcon);
                } else {
                    ivTabMain.setImageResource(R.mipmap.icon_home_selected);
                    ivTabServer.setImageResource(R.mipmap.icon_kaifubiao_normal);
                    ivQuickNav.setImageResource(R.mipmap.icon_home_video);
                    ivTabService.setImageResource(R.mipmap.home_tab_reback_unselect);
                    ivTabMine.setImageResource(R.mipmap.icon_wode_normal);
                }
                // Only tab 0 honours isGrayIcon. Tabs 1, 3 and 4 reset the quick-nav icon to full
                // colour, and tab 2 leaves whatever filter it already had.
                if (isGrayIcon) {
                    Paint mPaint = new Paint();
                    ColorMatrix mColorMatrix = new ColorMatrix();
                    mColorMatrix.setSaturation(0.0f);
                    ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
                    mPaint.setColorFilter(mColorFilter);
                    ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint);
                } else {
                    Paint mPaint = new Paint();
                    ColorMatrix mColorMatrix = new ColorMatrix();
                    mColorMatrix.setSaturation(1.0f);
                    ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
                    mPaint.setColorFilter(mColorFilter);
                    ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint);
                }
                break;
            case 1:
                StatusBarUtils.setLightStatusBar(MainActivity.this, true);
                tvTabMain.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabServer.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabService.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabMine.setTextColor(getResources().getColor(R.color.color_3f));
                if (!TextUtils.isEmpty(mainTabIcon) && !TextUtils.isEmpty(serverTabIcon) && !TextUtils.isEmpty(serviceTabIcon)
                        && !TextUtils.isEmpty(mineTabIcon) && !TextUtils.isEmpty(quickNavIcon)) {
                    GlideUtils.loadPlaceholder(ivTabMain, mainTabIcon);
                    GlideUtils.loadPlaceholder(ivTabServer, serverTabIcon);
                    GlideUtils.loadPlaceholder(ivQuickNav, quickNavIcon);
                    GlideUtils.loadPlaceholder(ivTabService, serviceTabIcon);
                    GlideUtils.loadPlaceholder(ivTabMine, mineTabIcon);
                } else {
                    ivTabMain.setImageResource(R.mipmap.icon_home_normal);
                    ivTabServer.setImageResource(R.mipmap.icon_kaifubiao_selected);
                    ivQuickNav.setImageResource(R.mipmap.icon_home_video);
                    ivTabService.setImageResource(R.mipmap.home_tab_reback_unselect);
                    ivTabMine.setImageResource(R.mipmap.icon_wode_normal);
                }
                Paint mPaint = new Paint();
                ColorMatrix mColorMatrix = new ColorMatrix();
                mColorMatrix.setSaturation(1.0f);
                ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
                mPaint.setColorFilter(mColorFilter);
                ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint);
                break;
            case 2:
                StatusBarUtils.setLightStatusBar(MainActivity.this, false);
                tvTabMain.setTextColor(getResources().getColor(R.color.white));
                tvTabServer.setTextColor(getResources().getColor(R.color.white));
                tvTabService.setTextColor(getResources().getColor(R.color.white));
                tvTabMine.setTextColor(getResources().getColor(R.color.white));
                if (!TextUtils.isEmpty(mainTabIcon) && !TextUtils.isEmpty(serverTabIcon) && !TextUtils.isEmpty(serviceTabIcon)
                        && !TextUtils.isEmpty(mineTabIcon) && !TextUtils.isEmpty(quickNavIcon)) {
                    GlideUtils.loadPlaceholder(ivTabMain, mainTabIcon);
                    GlideUtils.loadPlaceholder(ivTabServer, serverTabIcon);
                    GlideUtils.loadPlaceholder(ivQuickNav, quickNavIcon);
                    GlideUtils.loadPlaceholder(ivTabService, serviceTabIcon);
                    GlideUtils.loadPlaceholder(ivTabMine, mineTabIcon);
                } else {
                    ivTabMain.setImageResource(R.mipmap.icon_home_normal_white);
                    ivTabServer.setImageResource(R.mipmap.icon_kaifubiao_normal_white);
                    ivQuickNav.setImageResource(R.mipmap.icon_home_video);
                    ivTabService.setImageResource(R.mipmap.icon_deal_normal_white);
                    ivTabMine.setImageResource(R.mipmap.icon_wode_normal_white);
                }
                break;
            case 3:
                StatusBarUtils.setLightStatusBar(MainActivity.this, true);
                tvTabMain.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabServer.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabService.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabMine.setTextColor(getResources().getColor(R.color.color_3f));
                if (!TextUtils.isEmpty(mainTabIcon) && !TextUtils.isEmpty(serverTabIcon) && !TextUtils.isEmpty(serviceTabIcon)
                        && !TextUtils.isEmpty(mineTabIcon) && !TextUtils.isEmpty(quickNavIcon)) {
                    GlideUtils.loadPlaceholder(ivTabMain, mainTabIcon);
                    GlideUtils.loadPlaceholder(ivTabServer, serverTabIcon);
                    GlideUtils.loadPlaceholder(ivQuickNav, quickNavIcon);
                    GlideUtils.loadPlaceholder(ivTabService, serviceTabIcon);
                    GlideUtils.loadPlaceholder(ivTabMine, mineTabIcon);
                } else {
                    ivTabMain.setImageResource(R.mipmap.icon_home_normal);
                    ivTabServer.setImageResource(R.mipmap.icon_kaifubiao_normal);
                    ivQuickNav.setImageResource(R.mipmap.icon_home_video);
                    ivTabService.setImageResource(R.mipmap.home_tab_reback_select);
                    ivTabMine.setImageResource(R.mipmap.icon_wode_normal);
                }
                Paint mPaint2 = new Paint();
                ColorMatrix mColorMatrix2 = new ColorMatrix();
                mColorMatrix2.setSaturation(1.0f);
                ColorMatrixColorFilter mColorFilter2 = new ColorMatrixColorFilter(mColorMatrix2);
                mPaint2.setColorFilter(mColorFilter2);
                ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint2);
                break;
            case 4:
                StatusBarUtils.setLightStatusBar(MainActivity.this, true);
                tvTabMain.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabServer.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabService.setTextColor(getResources().getColor(R.color.color_3f));
                tvTabMine.setTextColor(getResources().getColor(R.color.color_3f));
                if (!TextUtils.isEmpty(mainTabIcon) && !TextUtils.isEmpty(serverTabIcon) && !TextUtils.isEmpty(serviceTabIcon)
                        && !TextUtils.isEmpty(mineTabIcon) && !TextUtils.isEmpty(quickNavIcon)) {
                    GlideUtils.loadPlaceholder(ivTabMain, mainTabIcon);
                    GlideUtils.loadPlaceholder(ivTabServer, serverTabIcon);
                    GlideUtils.loadPlaceholder(ivQuickNav, quickNavIcon);
                    GlideUtils.loadPlaceholder(ivTabService, serviceTabIcon);
                    GlideUtils.loadPlaceholder(ivTabMine, mineTabIcon);
                } else {
                    ivTabMain.setImageResource(R.mipmap.icon_home_normal);
                    ivTabServer.setImageResource(R.mipmap.icon_kaifubiao_normal);
                    ivQuickNav.setImageResource(R.mipmap.icon_home_video);
                    ivTabService.setImageResource(R.mipmap.home_tab_reback_unselect);
                    ivTabMine.setImageResource(R.mipmap.icon_wode_selected);
                }
                Paint mPaint3 = new Paint();
                ColorMatrix mColorMatrix3 = new ColorMatrix();
                mColorMatrix3.setSaturation(1.0f);
                ColorMatrixColorFilter mColorFilter3 = new ColorMatrixColorFilter(mColorMatrix3);
                mPaint3.setColorFilter(mColorFilter3);
                ivQuickNav.setLayerType(View.LAYER_TYPE_HARDWARE,mPaint3);
                break;
            default:
                break;
        }
        // ReceiveWelfareEvent is posted after every call, including for an index outside 0 to 4.
        EventBus.getDefault().post(new ReceiveWelfareEvent());
    }

    private void selectTab(int currentTab) {
        applyTabStyle(currentTab);
        mainVp.setCurrentItem(currentTab, false);
    }

    /**
     * 每隔10s获取消息和未读数
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each focus gain creates a new single-thread scheduler that fetches message counts at
        // once and then every 10 s. Losing focus, logging out or destroying the activity shuts it
        // down, so polling runs only while the window has focus.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    refreshMessageCount();
                }
            }, 0, 10, TimeUnit.SECONDS);//每隔10s获取消息和未读数
        } else {
            if (scheduler != null && !scheduler.isShutdown()) {
                scheduler.shutdown();
                scheduler = null;
            }
        }
    }

    /**
     * Last request of the startup chain. The glory VIP entry is queued only when the experience
     * value is above 0, and the discount-game entry is always appended after it, so it is shown
     * last. Example: queue [305, 303] becomes [305, 303, 306, 302] when experience > 0, or [305,
     * 303, 302] otherwise. Failure still queues the discount game and starts showing.
     */
    private void requestGloryVipPop() {
        L.log("tag时机--调用了检测荣誉弹窗--启动app");
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<HonorVipDialogResultBean> honorVipDialog = new HttpCallbackDecode<HonorVipDialogResultBean>(mContext, httpParamsBuild.getAuthkey(), true) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataSuccess(HonorVipDialogResultBean data) {
                L.log("tag时机--调用了检测荣誉弹窗--启动app数据：" + data.toString());
                if (data.getExperienceValue() > 0) {
                    popQueue.add(QUEUE_GLORY_VIP);
                }
                popQueue.add(QUEUE_DISCOUNT_GAME);
                showNextQueuedPopup();
            }

            @Override
            public void onFailure(String code, String msg) {
                popQueue.add(QUEUE_DISCOUNT_GAME);
                showNextQueuedPopup();
            }

        };
        honorVipDialog.setShowTs(false);
        honorVipDialog.setLoadingCancel(false);
        honorVipDialog.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("gloryVip/getDynamicExperience"), httpParamsBuild.getHttpParams(), honorVipDialog);
    }

    /**
     * Fetches server tab icons before the pager is built. Only onDataSuccess and onFailure go on
     * to setupMainPager.
     */
    private void loadNavIcons() {
        HttpParams params = AppApi.getCommonHttpParams("bootScreenImage/navIcon");
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("bootScreenImage/navIcon"), new HttpJsonCallBackDialog<NavIconResultBean>() {
            @Override
            public void onDataSuccess(NavIconResultBean data) {
                // Icons are applied only for code 200 with a non-empty list. Otherwise the fields
                // stay empty and applyTabStyle uses the bundled icons.
                if (data != null && data.getCode() == 200 && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    for (NavIconBean iconBean : data.getData().getList()) {
                        applyNavIcon(iconBean);
                    }
                }
                setupMainPager();
            }

            @Override
            public void onFailure(int code, String msg, String rawData) {
                super.onFailure(code, msg, rawData);
                //如果接口请求失败，使用默认图标
                ivQuickNav.setImageResource(R.mipmap.icon_home_video);
                setupMainPager();
            }

            @Override
            public void onRequestFailure(int code, String msg, String rawData) {
                super.onRequestFailure(code, msg, rawData);

            }
        });
    }

    /**
     * Posts the counts for other subscribers, then updates the badge itself. Counts above 99 show
     * "99+": 99 shows "99" and 150 shows "99+". A null response or a failure hides the badge.
     */
    private void refreshMessageCount() {
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<MessageCountBean> messageCountBeanCallBack = new HttpCallbackDecode<MessageCountBean>(mContext, paramsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(MessageCountBean data) {
                if (data != null) {
                    int allCount = data.getAllCount();
                    int sysMessageCount = data.getSystemMessageCount();
                    EventBus.getDefault().post(new MessageCountUpdateEvent(false, allCount, sysMessageCount));

                    if (sysMessageCount > 0) {
                        tv_msg_count.setVisibility(View.VISIBLE);
                        if (sysMessageCount <= 99) {
                            tv_msg_count.setText(String.valueOf(sysMessageCount));
                        } else {
                            tv_msg_count.setText("99+");
                        }

                    } else {
                        tv_msg_count.setVisibility(View.GONE);
                    }

                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.log(TAG, code + " " + msg);
                tv_msg_count.setVisibility(View.GONE);
            }

            @Override
            public void onDataSuccess(MessageCountBean data, String code, String msg) {
                super.onDataSuccess(data, code, msg);
            }
        };
        messageCountBeanCallBack.setShowTs(true);
        messageCountBeanCallBack.setLoadingCancel(false);
        RxVolley.post(AppApi.getUrl("user/msg/count"), paramsBuild.getHttpParams(), messageCountBeanCallBack);
    }

    /**
     * 请求回归礼包
     */
    private void requestOldUserWelfare() {
        // The gift list is built only when days > 0. It is cleared only when a gift object is
        // present; with no gift, the earlier contents stay and are shown with the new day count.
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<OldUserWelfareResultBean> oldUserCallBack = new HttpCallbackDecode<OldUserWelfareResultBean>(mContext, httpParamsBuild.getAuthkey(), true) {

            @Override
            public void onDataSuccess(OldUserWelfareResultBean data, String code, String msg) {
                L.log("回归礼包信息：" + data);
                if (data != null && data.getDays() > 0) {
                    returnDays = data.getDays();
                    OldUserGiftBean giftBean = data.getGift();
                    if (giftBean != null) {
                        oldUserWelfares.clear();
                        if (giftBean.getScore() > 0) {
                            // Kinds 1 to 4 are score, VIP, monthly card and coupon, in that order.
                            // A kind is added only when its amount is above 0, so an all-zero gift
                            // gives an empty list but still queues the dialog.
                            OldUserWelfareBean welfareBean = new OldUserWelfareBean(1, giftBean.getScore());
                            oldUserWelfares.add(welfareBean);
                        }
                        if (giftBean.getVip() > 0) {
                            OldUserWelfareBean welfareBean = new OldUserWelfareBean(2, giftBean.getVip());
                            oldUserWelfares.add(welfareBean);
                        }
                        if (giftBean.getMonthlyCard() > 0) {
                            OldUserWelfareBean welfareBean = new OldUserWelfareBean(3, giftBean.getMonthlyCard());
                            oldUserWelfares.add(welfareBean);
                        }
                        if (giftBean.getCoupon() > 0) {
                            OldUserWelfareBean welfareBean = new OldUserWelfareBean(4, giftBean.getCoupon());
                            oldUserWelfares.add(welfareBean);
                        }
                    }
                    popQueue.add(QUEUE_OLD_USER_RECURRENCE);
                }
                // The chain continues to the new-user check whether or not a recurrence popup was
                // queued.
                requestNewUserShowControl(LAUNCH_TYPE);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                requestNewUserShowControl(LAUNCH_TYPE);
            }

            // Results are handled in the three-argument onDataSuccess above; this overload does
            // nothing.
            @Override
            public void onDataSuccess(OldUserWelfareResultBean data) {

            }
        };
        oldUserCallBack.setShowTs(false);
        oldUserCallBack.setLoadingCancel(false);
        oldUserCallBack.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("UserReturn/userReturnInfo"), httpParamsBuild.getHttpParams(), oldUserCallBack);
    }

    /**
     * First welfare request of the startup chain. When isPop is 1, the white-list entry is queued
     * and the old-user request is skipped. Otherwise, or on failure, the old-user request runs
     * next. Both paths end in requestNewUserShowControl(LAUNCH_TYPE).
     */
    private void requestWhiteListWelfare() {
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<OldUserWhiteListWelfareResultBean> whiteListWelfare = new HttpCallbackDecode<OldUserWhiteListWelfareResultBean>(mContext,
                httpParamsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(OldUserWhiteListWelfareResultBean data, String code, String msg) {
                L.log("回归白名单礼包信息-首页：" + data);
                if (data != null && data.isPop() == 1) {
                    whiteListGifts = data.getInfo();
                    popQueue.add(QUEUE_WHITE_LIST_WELFARE);
                    requestNewUserShowControl(LAUNCH_TYPE);
                } else {
                    requestOldUserWelfare();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                requestOldUserWelfare();
            }

            @Override
            public void onDataSuccess(OldUserWhiteListWelfareResultBean data) {

            }
        };
        whiteListWelfare.setShowTs(false);
        whiteListWelfare.setLoadingCancel(false);
        whiteListWelfare.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("welfare/access"), httpParamsBuild.getHttpParams(), whiteListWelfare);
    }

    private void requestNewUserStartTask() {
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Object> stringCallback = new HttpCallbackDecode<Object>(mContext, paramsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(Object data) {
                // On success the task is marked started, the gift page opens in the logged-in
                // state and the dialog is closed, which advances the queue.
                SdkConstant.isStartTask = true;
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_OPEN_COUNT);
                //展示
                EventBus.getDefault().post(new UpdateKingkongEvent(true));
                AllUserGiftActivity.start4(mContext, true);
                if (newUserDialog != null && newUserDialog.isShowing()) {
                    newUserDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.log(TAG, code + " " + msg);
                T.show((Context) mContext, (CharSequence) msg);
            }

            @Override
            public void onDataSuccess(Object data, String code, String msg) {
                super.onDataSuccess(data, code, msg);
            }
        };
        stringCallback.setShowTs(false);
        stringCallback.setLoadingCancel(false);
        stringCallback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("freshman/startTask"), paramsBuild.getHttpParams(), stringCallback);
    }

    /**
     * Builds the pager only after the nav icon request has answered, so applyTabStyle sees the
     * remote icons on first use. The start tab comes from the launching intent's "position" extra
     * and defaults to 0.
     */
    private void setupMainPager() {
        if (getIntent() != null) {
            currentPosition = currentTab = getIntent().getIntExtra("position", 0);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new MainVpAdapter(getSupportFragmentManager());
        }


        // A limit of 5 keeps all five pages (0 to 4) alive. Scrolling is off, so pages change only
        // through tab clicks, intents and events.
        mainVp.setOffscreenPageLimit(5);
        mainVp.setCanScroll(false);
        mainVp.setAdapter(pagerAdapter);
        selectTab(currentPosition);

        //下载器初始化
        PRDownloader.initialize(getApplicationContext());

        // In only-video mode the bottom bar is hidden and the pager's bottom margin is removed so
        // it fills that space.
        if (SdkConstant.isOnlyShowVideo) {//点击推送栏悬浮窗时隐藏底部tab栏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainVp.getLayoutParams();
            layoutParams.bottomMargin = 0;
            llBottomContainer.setVisibility(View.GONE);
        } else {//正常情况显示
            llBottomContainer.setVisibility(View.VISIBLE);
        }

        // The update check comes last, so the welfare popup chain it may start always runs after
        // the pager exists.
        checkUpdate(STARTUP_UPDATE_TYPE);
    }

    /**
     * The dismiss callback continues the queue. If the flag is off, the next popup is shown
     * straight away.
     */
    private void showHonorScoreOrNext() {
        if (SdkConstant.isHonorScoreDialogShow) {
            MainHonorScoreDialogUtil dialogUtil = new MainHonorScoreDialogUtil();
            dialogUtil.setDismissCallback(() ->
                    showNextQueuedPopup()
            );
            dialogUtil.showDialog(mContext);
        } else {
            showNextQueuedPopup();
        }
    }

    /**
     * The dialog cannot be cancelled by back or by tapping outside. It closes only through the
     * close button, a successful task start or a failed login check, and every dismissal moves the
     * popup queue on.
     */
    private void showNewUserDialog() {
        AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_POP_COUNT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.newuser_main_dialog, null);
        ImageView imageViw = (ImageView) view.findViewById(R.id.iv_huodong);
        ImageView closeImg = (ImageView) view.findViewById(R.id.iv_close);
        newUserDialog = new Dialog(mContext, R.style.dialog_bg_style);
        GlideUtils.loadResource(imageViw, R.mipmap.newuser_dialog_big);
        newUserDialog.setContentView(view);
        newUserDialog.setCancelable(false);
        newUserDialog.setCanceledOnTouchOutside(false);
        newUserDialog.setOnDismissListener(dialog -> {
            showNextQueuedPopup();
        });
        newUserDialog.show();

        imageViw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double taps are ignored so that only one login check is started.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_DIALOG_ENTERED_COUNT);
                checkLoginThenOpen(NEW_USER_GIFT_TYPE);
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_CLOSED_COUNT);
                newUserDialog.dismiss();
            }
        });

    }

    private void showWhiteListWelfareDialog() {
        WhiteListWelfareDialogUtil dialog = new WhiteListWelfareDialogUtil();
        dialog.show(mContext, whiteListGifts);
        dialog.setDismissListener(() -> {
            showNextQueuedPopup();
        });
    }

    /**
     * Shows one queued popup at a time. Each dialog's dismiss callback calls this again, so the
     * queue drains in FIFO order as the user closes them.
     */
    private void showNextQueuedPopup() {

        // In only-deal or only-video mode nothing is polled, so queued entries stay and wait for a
        // later call.
        if (SdkConstant.isOnlyShowDeal || SdkConstant.isOnlyShowVideo || popQueue.isEmpty()) {
            return;
        }
        // The empty check above means poll never returns null here, so the unboxing to int cannot
        // fail.
        int type = popQueue.poll();
        L.log("队列类型：", "类型：" + type);
        // A module id of 1 handles all five popup types. Any other id handles only the
        // discount-game and new-user entries, and every other type is dropped by moving on to the
        // next.
        if (AppModuleConfig.instance().getModuleId() == 1) {
            if (type == QUEUE_DISCOUNT_GAME) {
                if (SdkConstant.isFirstShowDiscountGame) {
                    EventBus.getDefault().post(new DiscountGamePopEvent());
                } else {
                    EventBus.getDefault().post(new RecommendPopEvent());
                }
            } else if (type == QUEUE_NEW_USER_DIALOG) {
                showNewUserDialog();
            } else if (type == QUEUE_OLD_USER_RECURRENCE) {
                OldUserRecurrenceDialogUtil dialogUtil = new OldUserRecurrenceDialogUtil();
                dialogUtil.show(mContext, returnDays, oldUserWelfares);
                // The recurrence dialog continues the queue when it is dismissed.
                dialogUtil.setDismissListener(() -> showNextQueuedPopup());
            } else if (type == QUEUE_WHITE_LIST_WELFARE) {
                showWhiteListWelfareDialog();
            } else if (type == QUEUE_GLORY_VIP) {
                // If the glory VIP page is hidden by module config, that entry is skipped and the
                // next one is shown instead.
                if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.GLORY_VIP)) {
                    showNextQueuedPopup();
                    return;
                }
                showHonorScoreOrNext();
            }
        } else {
            if (type == QUEUE_DISCOUNT_GAME) {
                if (SdkConstant.isFirstShowDiscountGame) {
                    EventBus.getDefault().post(new DiscountGamePopEvent());
                } else {
                    if (AppModuleConfig.instance().getModuleId() == 2) {
                        EventBus.getDefault().post(new DiscountGamePopEvent());
                    } else {
                        EventBus.getDefault().post(new RecommendPopEvent());
                    }
                }
            } else if (type == QUEUE_NEW_USER_DIALOG) {
                showNewUserDialog();
            } else {
                // The recursion is bounded by the queue length, because each call polls exactly
                // one entry.
                showNextQueuedPopup();
            }
        }
    }

    /**
     * Refreshes the new-user flags in SdkConstant. It runs at startup with LAUNCH_TYPE, and again
     * with LOGIN_STATE_TYPE on login or logout. When isRequestNewUserWelfare is off, the request
     * is skipped and the chain goes straight to the glory VIP step.
     */
    private void requestNewUserShowControl(final int type) {
        if (SdkConstant.isRequestNewUserWelfare) {
            HttpParams params = AppApi.getCommonHttpParams("newuser/showControl");
            RxVolleyUtil.requestWithDialog(AppApi.getUrl("newuser/showControl"), params, new HttpJsonCallBackDialog<NewUserMsgBean>() {
                @Override
                public void onDataSuccess(NewUserMsgBean data) {
                    if (data != null) {
                        L.log("获取新用户礼包信息：" + data.toString());
                        // Assumes getData() is non-null whenever the response itself is non-null.
                        SdkConstant.isShowNewUserDialog = data.getData().isTaskPop();
                        SdkConstant.isNewUserAddKingkong = data.getData().isShowAccess();
                        SdkConstant.isOpenNeWUserBigGift = data.getData().getStage();
                        SdkConstant.isStartTask = data.getData().isStartTask();
                        if (data.getData().isTaskPop()) {
                            // Only the startup call queues the new-user dialog. A login-state call
                            // just forces the kingkong entry on, so logging in never adds popups.
                            if (type == LAUNCH_TYPE) {
                                popQueue.add(QUEUE_NEW_USER_DIALOG);
                            } else if (type == LOGIN_STATE_TYPE) {
                                //展示
                                SdkConstant.isNewUserAddKingkong = true;
                            }

                        } else if (type == LOGIN_STATE_TYPE && data.getData().isStartTask()) {
                            //关闭
                            if (newUserDialog != null && newUserDialog.isShowing()) {
                                // After a login change, if the server reports the task already
                                // started, an open new-user dialog is closed. Its dismiss listener
                                // then advances the queue.
                                newUserDialog.dismiss();
                            }
                        }
                        EventBus.getDefault().post(new UpdateKingkongEvent(data.getData().isShowAccess()));
                    }
                    // Only the first response (success, failure or skip) moves on to the glory VIP
                    // step. The step becomes 2, so later login and logout calls update flags
                    // without restarting the popup chain.
                    if (welfareRequestStep == 1) {
                        requestGloryVipPop();
                        welfareRequestStep++;
                    }
                }

                @Override
                public void onFailure(int code, String msg, String rawData) {
                    super.onFailure(code, msg, rawData);
                    if (welfareRequestStep == 1) {
                        requestGloryVipPop();
                        welfareRequestStep++;
                    }
                }
            });
        } else {//不走新用户相关的接口
            if (welfareRequestStep == 1) {
                requestGloryVipPop();
                welfareRequestStep++;
            }
        }
    }

    /**
     * Uses user/isLogin as the login check. Success opens the requested page logged in; failure
     * opens the gift or welfare page in its logged-out state. Any type other than
     * NEW_USER_GIFT_TYPE or WELFARE_CENTER_TYPE only updates loginCheckPassed.
     */
    private void checkLoginThenOpen(int type) {
        CommPageRequstBean bean = new CommPageRequstBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Object> newUserStartTask = new HttpCallbackDecode<Object>(mContext, httpParamsBuild.getAuthkey(), true) {

            @Override
            public void onDataSuccess(Object data) {
                loginCheckPassed = true;
                if (type == NEW_USER_GIFT_TYPE) {
                    requestNewUserStartTask();
                } else if (type == WELFARE_CENTER_TYPE) {
                    WelfareCenterActivity.start(mContext, true);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                L.log(TAG, code + " " + msg);
                loginCheckPassed = false;
                if (type == NEW_USER_GIFT_TYPE) {
                    //未登录无法启动任务
                    AllUserGiftActivity.start4(mContext, false);
                    if (newUserDialog != null && newUserDialog.isShowing()) {
                        newUserDialog.dismiss();
                    }
                } else if (type == WELFARE_CENTER_TYPE) {
                    WelfareCenterActivity.start(mContext, false);
                }
            }

            @Override
            public void onDataSuccess(Object data, String code, String msg) {
                super.onDataSuccess(data, code, msg);
            }
        };

        newUserStartTask.setShowTs(true);
        newUserStartTask.setLoadingCancel(false);
        newUserStartTask.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), httpParamsBuild.getHttpParams(), newUserStartTask);

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(MainActivity.this, true);
    }

    /**
     * Reads the sticky UpdateInfo from the bus. When there is none, a startup check starts the
     * welfare popup chain and a manual check does nothing. When one exists, the chain is never
     * started from here. That holds even if the update dialog is skipped because of a bad status
     * or URL, so no startup popups run in that case.
     */
    private void checkUpdate(final int type) {
        final StartupResultBean.UpdateInfo data = EventBus.getDefault().getStickyEvent(
                StartupResultBean.UpdateInfo.class);
        if (data != null) {
            boolean isForce = false;//是否强制更新
            // Only "1" (optional) and "2" (forced) show the dialog. Any other status returns at
            // once, which also leaves the welfare chain unstarted.
            if ("1".equals(data.getUp_status())) {
                //可选更新
                isForce = false;
            } else if ("2".equals(data.getUp_status())) {
                //强制更新
                isForce = true;
            } else {
                return;
            }

            // An empty URL shows no dialog and still starts nothing else.
            if (!TextUtils.isEmpty(data.getUrl())) {
                // The URL must begin with "http"; anything else shows no dialog.
                if (!data.getUrl().startsWith("http") && !data.getUrl().startsWith("https")) {
                    return;
                }
                L.log("更新数据：", isForce + "  " + data.getContent() + "   " + data.getVersion() + "  " + data.getUrl());
                UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog();
                updateVersionDialog.show(mContext, !isForce,
                        data.getContent(), data.getVersion(), data.getUrl(),
                        new UpdateVersionDialog.ConfirmDialogListener() {
                            @Override
                            public void onDownloaded(String localAddr) {
                                // 下载完成
                                Toast.makeText(mContext, "apk更新下载完成，正在安装"
                                        , Toast.LENGTH_SHORT).show();

                                L.log("下载apk链接本地：" + localAddr);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }
        } else {
            if (type == STARTUP_UPDATE_TYPE) {
                requestWhiteListWelfare();
            }
        }
    }

    /**
     * The position is read as the "position" extra by setupMainPager on first start and by
     * onNewIntent later.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 应用导航栏图标
     */
    private void applyNavIcon(NavIconBean data) {
        // Stores the icon for types 1, 2, 4, 6, 7 and 9; other types are ignored. When the list
        // repeats a type, the later entry overwrites the earlier one.
        String icon = data.getIcon();
        switch (data.getType()) {
            case 1:
                launchIcon = icon;
                break;
            case 2:
                mainTabIcon = icon;
                break;
            case 4:
                serverTabIcon = icon;
                break;
            case 6:
                quickNavIcon = icon;
                break;
            case 7:
                serviceTabIcon = icon;
                break;
            case 9:
                mineTabIcon = icon;
                break;
        }
    }


}
