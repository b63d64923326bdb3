/*
 * Builds and maintains the recommendation home list. Ten network loaders each fill one section
 * field, and each handled success calls rebuildItems, which reassembles the whole Items list in a
 * fixed order and notifies the MultiTypeAdapter. refreshHomeData either reloads every section or
 * retries only the sections flagged in loadFailedFlags, throttled by lastRefreshTime, and login,
 * logout, page-update and pull-to-refresh events all lead into it. One shared MainVideoView is
 * moved between push-video rows by startVideo, driven by scroll-idle checks, detail-page taps and
 * the lazy pause/resume callbacks, with play state and progress carried in SdkConstant and the
 * video progress manager. Popup activity notices are queued and shown one at a time, each
 * dismissal showing the next, with per-day opt-outs kept in SP.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.everyDayCheckGift.utils.FabScrollListener;
import com.quasanex.app.huov7.everyDayCheckGift.utils.HideScrollListener;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AdImage;
import com.quasanex.app.huov7.model.AdImageKeyBean;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.BannerStopLoopEvent;
import com.quasanex.app.huov7.model.CheckUpdateEvent;
import com.quasanex.app.huov7.model.DialogHuodongNoticeBean;
import com.quasanex.app.huov7.model.DialogHuodongNoticeResultBean;
import com.quasanex.app.huov7.model.DividerLine;
import com.quasanex.app.huov7.model.HuodongNoticeBean;
import com.quasanex.app.huov7.model.HuodongNoticeResultBean;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.model.MainBannerResultBean;
import com.quasanex.app.huov7.model.MainKingKongResultBean;
import com.quasanex.app.huov7.model.MainOnePushGameBean;
import com.quasanex.app.huov7.model.MainPageUpdateEvent;
import com.quasanex.app.huov7.model.MainPopularListResultBean;
import com.quasanex.app.huov7.model.MainPushVideoReleaseDataBean;
import com.quasanex.app.huov7.model.MainPushVideoReleaseResultBean;
import com.quasanex.app.huov7.model.MainRecommendListResultBean;
import com.quasanex.app.huov7.model.MainVideoEvent;
import com.quasanex.app.huov7.model.MainWeekHotListResultBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.model.RecommendPopEvent;
import com.quasanex.app.huov7.model.ShowFirstRechargeEvent;
import com.quasanex.app.huov7.model.SpecialActivitesListResultBean;
import com.quasanex.app.huov7.model.SpetialActivitesTitleBean;
import com.quasanex.app.huov7.model.SplitLine;
import com.quasanex.app.huov7.model.TitleBean;
import com.quasanex.app.huov7.model.TjAdTop;
import com.quasanex.app.huov7.model.UpdateKingkongEvent;
import com.quasanex.app.huov7.model.WebRequestBean;
import com.quasanex.app.huov7.provider.AdImageViewProvider;
import com.quasanex.app.huov7.provider.DividerLineProvider;
import com.quasanex.app.huov7.provider.HolidayNoticeProvider;
import com.quasanex.app.huov7.provider.KingKongProvider;
import com.quasanex.app.huov7.provider.MainOnePushProvider;
import com.quasanex.app.huov7.provider.MainPopurlarListProvider;
import com.quasanex.app.huov7.provider.MainPushVideoProvider;
import com.quasanex.app.huov7.provider.MainRecommendtListProvider;
import com.quasanex.app.huov7.provider.MainWeekHotListProvider;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;
import com.quasanex.app.huov7.provider.SpecialActivitesProvider;
import com.quasanex.app.huov7.provider.SplitLineNewProvider;
import com.quasanex.app.huov7.provider.TitleProvider;
import com.quasanex.app.huov7.provider.TjAdTopViewProvider;
import com.quasanex.app.huov7.shop.model.CommPageRequstBean;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.MessageNewActivity;
import com.quasanex.app.huov7.ui.WealActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.video.view.MainVideoController;
import com.quasanex.app.huov7.view.MainVideoView;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.HuosdkManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.SP;
import com.liang530.time.BaseTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 推荐页面
 */
public class MainFragment extends AutoLazyFragment implements SwipeRefreshLayout.OnRefreshListener, HideScrollListener {

    //数据源
    Items items = new Items();
    //banner模块
    private TjAdTop adTopBean;
    //金刚区
    private MainKingKongResultBean kingKongBean;
    //爆款专区
    private MainOnePushGameBean onePushBean;
    //假日活动通知
    private HuodongNoticeBean holidayNoticeBean;
    //首页精品游戏
    private MainRecommendListResultBean recommendListBean;
    /**
     * Created in setupAdapter; the fragment calls it directly to pause, resume, release or
     * auto-play the videos inside the recommend section, so those calls assume setupAdapter has
     * already run.
     */
    public MainRecommendtListProvider recommendListProvider;
    //三号位专题推荐
    private SpetialActivitesTitleBean specialTopicBean;
    /**
     * Set only from MainPageUpdateEvent; while it is true, every refreshHomeData call zeroes
     * lastRefreshTime and so reloads all sections, until a later event sets it false.
     */
    private boolean specialUpdateFlag;
    //首页人气游戏
    private MainPopularListResultBean popularListBean;
    //本周热门游戏
    private MainWeekHotListResultBean weekHotListBean;
    //推荐四号位单推
    private List<MainPushVideoReleaseDataBean> firstPushList = new ArrayList<>();
    //推荐五号位单推
    private List<MainPushVideoReleaseDataBean> secondPushList = new ArrayList<>();
    //广告条
    private TjAdTopViewProvider adTopViewProvider;
    /**
     * Wraps the items object itself, so rebuildItems changes items in place instead of assigning a
     * new list.
     */
    private MultiTypeAdapter adapter;
    //线性管理器
    private LinearLayoutManager layoutManager;
    //金刚区
    KingKongProvider kingKongProvider;
    //当前滑动的Position
    private int lastVisibleItemPos;
    /**
     * dy from the most recent onScrolled; a positive value means the content last moved toward the
     * end of the list, which the bottom auto-play check requires.
     */
    private int scrollDy;
    /**
     * Counts scroll-idle events at the bottom of the list; the bottom video only auto-plays on an
     * idle that arrives while the counter is already above zero, and playing resets it to 0.
     */
    private int bottomScrollCount;
    //当前滑动到的视频Position
    private int currentVideoPos;
    //播放的ItemView
    private View playingItemView;
    /**
     * The single player instance, created in initVideoView and re-parented into whichever row's
     * fl_video_container is playing; startVideo, releaseVideoView, the detach listener and the
     * resume logic all act on this one object.
     */
    private MainVideoView mainVideoView;
    /**
     * Its tap listener and sound controls are driven from initVideoView, startVideo and
     * onResumeLazy, which keep the sound buttons in step with SdkConstant.isMute.
     */
    private MainVideoController videoController;
    //刷新间隔 最后一次刷新时间
    private long refreshIntervalMs = 5 * 60 * 1000; // 5分钟
    /**
     * Wall-clock millis of the last full reload; 0 forces the next refreshHomeData to reload
     * everything, because the current time minus 0 always exceeds the 300000 ms interval.
     */
    private long lastRefreshTime = 0;
    /**
     * Keys are the fixed ids the loaders write: 1 banner, 2 single recommend, 3 fine games, 4
     * placeholder activity, 5 week rank, 7 hot list, 15 custom king-kong, 17 special topics, 18
     * second push videos, 19 first push videos. A value becomes true after onFailure or
     * onDataFailure and false after a handled success; a key is absent until its loader first
     * answers, so it is not retried before that.
     */
    private Map<Integer, Boolean> loadFailedFlags = new HashMap<>();
    //弹框
    private Dialog huodongDialog;
    /**
     * Marker added to dialogQueue once per popup notice; showNextDialog only shows a dialog for
     * this value.
     */
    public static int HUODONG_DIALOG_TYPE = 302;
    /**
     * Views injected by ButterKnife from fragment_main_tj; the box and first-recharge icons are
     * toggled by checkLogin, ShowFirstRechargeEvent and the click handler.
     */
    @BindView(R.id.iv_box)
    ImageView iv_box;
    @BindView(R.id.iv_first_recharge)
    ImageView iv_first_recharge;
    @BindView(R.id.iv_every_day_gift)
    ImageView iv_every_day_gift;
    @BindView(R.id.recy_main_tj)
    RecyclerView recyMainTj;
    @BindView(R.id.srf_main_tj)
    SwipeRefreshLayout srfMainTj;
    //活动弹框请求次数
    private int recommendPopCount = 0;
    /**
     * Holds one marker per notice still to be shown; each poll in showNextDialog pairs with the
     * dialogList element at dialogIndex.
     */
    private Queue<Integer> dialogQueue = new LinkedList<Integer>();//队列
    private ArrayList<DialogHuodongNoticeBean> dialogList = new ArrayList<>();
    /**
     * Index of the next notice in dialogList; showHuodongDialog increments it on entry, so the
     * n-th polled marker shows dialogList element n.
     */
    private int dialogIndex = 0;
    /**
     * Whether the notice on screen is ticked as hidden for today; shared between showHuodongDialog
     * and its checkbox listener.
     */
    private boolean dialogChecked = false;
    /**
     * Ids the user hid for today, each preceded by "-", for example "-5-7"; mirrored to SP under
     * the key idString.
     */
    private String checkedDialogIds = "";

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    //当前播放的url
    protected String currentVideoUrl = "";
    //当前点击播放视频的位置
    private int clickedVideoPos = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String event) {
        // Only the LOGIN_SUCCESS string triggers a reload; other String events on the bus are
        // ignored.
        if (LoginActivityV1.LOGIN_SUCCESS.equals(event)) {
            // Zeroing the timestamp bypasses the five-minute throttle so every section reloads
            // with the logged-in state.
            lastRefreshTime = 0;
            refreshHomeData();
        }
    }

    @OnClick({R.id.iv_box, R.id.iv_first_recharge})
    public void MainPageUpdateEventonClick(View view) {
        // Repeated taps within the fast-click window are dropped so the target activity is not
        // opened twice.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_first_recharge:
                WealActivity.start(context, SdkConstant.videoUrl);
                break;
            case R.id.iv_box:
                TaskHallMainActivity.start(context);
                // The box icon is hidden after opening the task hall and stays hidden until some
                // other code shows it.
                iv_box.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerStopLoopEvent(BannerStopLoopEvent event) {
        // The banner provider exists only after setupAdapter, so events arriving earlier are
        // ignored.
        if (adTopViewProvider != null) {
            if (event.isStop()) {
                adTopViewProvider.setAutoLoop(false);
            } else {
                adTopViewProvider.setAutoLoop(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Like login success, logout forces a full reload by clearing the timestamp.
        lastRefreshTime = 0;
        refreshHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageUpdateEvent(MainPageUpdateEvent event) {
        // Scrolls to the first row and shows the spinner before reloading; the spinner is cleared
        // by rebuildItems or by each loader's failure callbacks.
        layoutManager.scrollToPositionWithOffset(0, 0);
        layoutManager.setStackFromEnd(true);
        srfMainTj.setRefreshing(true);
        specialUpdateFlag= event.isSpecial();
        //接收到集中刷新命令
        L.log(TAG, "MainPageUpdateEvent isSpecial ===> " + specialUpdateFlag);
        refreshHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainVideoEvent(MainVideoEvent event) {
        if (event.isPause()) {
            mainVideoView.pause();
            recommendListProvider.pauseVideo();
        } else {
            mainVideoView.resume();
            recommendListProvider.resumeVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendPopEvent(RecommendPopEvent event) {
        // Only the first RecommendPopEvent requests popup notices; later events only increase the
        // counter, so the popup request is made at most once per fragment instance.
        if (recommendPopCount <= 0) {
            //请求首页弹框接口
            loadPopupActivities();
        }
        recommendPopCount++;
    }

    @Override
    public void onRefresh() {
        //刷新时重新初始化SDK
        HuosdkManager.getInstance().initSdk(context, new OnInitSdkListener() {
            @Override
            public void initSuccess(String content, String test) {
                EventBus.getDefault().post(new CheckUpdateEvent());
            }

            @Override
            public void initError(String code, String msg) {

            }
        });
        refreshHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFirstRechargeEvent(ShowFirstRechargeEvent event) {
        // The box icon is hidden in both branches; first recharge is shown only when the weal
        // switch equals 1 and the event asks to show it.
        if (SdkConstant.isShowWeal == 1) {
            iv_box.setVisibility(View.GONE);
            if (event.isShow()) {
                iv_first_recharge.setVisibility(View.VISIBLE);
            } else {
                iv_first_recharge.setVisibility(View.GONE);
            }
        } else {
            iv_box.setVisibility(View.GONE);
            iv_first_recharge.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateKingkongEvent(UpdateKingkongEvent event) {
        L.log("更新金刚区新人图标：" + event.isShow());
        // The flag is stored globally before the king-kong section is reloaded, so the request and
        // its provider can read the new state.
        SdkConstant.isNewUserAddKingkong = event.isShow();
        loadCustomKingKong();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        L.log("推荐页是否可见 onCreateViewLazy" + isVisibleToUser);
    }

    @Override
    protected void onDestroyViewLazy() {
        // Undoes the registration done in onCreateViewLazy; the isRegistered check avoids
        // unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyViewLazy();
    }

    /**
     * Wires the whole list: registers one provider per bean class so MultiTypeAdapter picks a row
     * layout by item type, installs the scroll and detach listeners that drive video playback,
     * then fills the list from the SdkConstant caches or starts a network refresh. It uses
     * recyMainTj and srfMainTj directly, so it must run after the views are bound.
     */
    private void setupAdapter() {
        //注册数据项
        adapter = new MultiTypeAdapter(items);
        adapter.applyGlobalMultiTypePool();
        adTopViewProvider = new TjAdTopViewProvider();
        // Banner height of 190 dp, converted to pixels for the screen density.
        adTopViewProvider.setHeight(BaseAppUtil.dip2px(context, 190.0F));
        adapter.register(TjAdTop.class, adTopViewProvider);
        adapter.register(DividerLine.class, new DividerLineProvider());
        adapter.register(SplitLine.class, new SplitLineNewProvider());
        adapter.register(AdImage.class, new AdImageViewProvider());
        recommendListProvider = new MainRecommendtListProvider(context);
        adapter.register(MainRecommendListResultBean.class, recommendListProvider);
        kingKongProvider = new KingKongProvider();
        adapter.register(MainKingKongResultBean.class, kingKongProvider);
        adapter.register(MainOnePushGameBean.class, new MainOnePushProvider());
        adapter.register(HuodongNoticeBean.class, new HolidayNoticeProvider());
        adapter.register(SpetialActivitesTitleBean.class, new SpecialActivitesProvider(context));
        adapter.register(MainWeekHotListResultBean.class, new MainWeekHotListProvider(context));
        adapter.register(MainPopularListResultBean.class, new MainPopurlarListProvider(context));
        adapter.register(TitleBean.class, new TitleProvider());
        MainPushVideoProvider pushVideoProvider = new MainPushVideoProvider();
        adapter.register(MainPushVideoReleaseDataBean.class, pushVideoProvider);
        //底部分割线
        NoMoreDataProvider noMoreDataProvider = new NoMoreDataProvider();
        // Gives the no-more-data row a height of 120 dp in pixels.
        noMoreDataProvider.setHeight(BaseAppUtil.dip2px(context, 120.0F));
        adapter.register(NoMoreDataBean.class, noMoreDataProvider);
        // Catches IndexOutOfBoundsException during layout, so a layout pass that meets positions
        // inconsistent with the adapter prints a stack trace instead of crashing.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        recyMainTj.setLayoutManager(layoutManager);
        recyMainTj.setItemAnimator(new RecyclerViewNoAnimator());
        srfMainTj.setOnRefreshListener(this);
        recyMainTj.setAdapter(adapter);
        // Keeps up to 40 off-screen row views in the cache before they go to the recycled pool, so
        // rows scrolled back into view are reused without rebinding.
        recyMainTj.setItemViewCacheSize(40);
        // FabScrollListener reports to this fragment as a HideScrollListener; onHide and onShow do
        // nothing here.
        recyMainTj.addOnScrollListener(new FabScrollListener(this));
        recyMainTj.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only logs the top offset of the first attached child, using 0 when nothing is
                // attached.
                int topValue = recyMainTj.getChildCount() == 0 ? 0 : recyMainTj.getChildAt(0).getTop();
                L.log(TAG, "recyMainTj.getChildAt(0).getTop() ===>" + topValue);
            }
        });
        // Type 2 only sets the box and first-recharge icons once the asynchronous login check
        // answers.
        checkLogin(2);
        // The king-kong cache alone decides between cache and network; applyCachedData then copies
        // whichever other cached sections are non-null.
        if (SdkConstant.kingkong_icon != null) {
            //有缓存数据才适用缓存
            applyCachedData();
        } else {
            //初次请求数据
            onRefresh();
        }
        // Remembers the tapped position and its row view so onResumeLazy can restart playback in
        // that row after the detail page closes.
        pushVideoProvider.setOnEnterDetailListener(((position, bean) -> {
            clickedVideoPos = position;
            playingItemView = layoutManager.findViewByPosition(position);
            // When the tapped row is the one now playing, its current position is saved so the
            // detail page can continue; otherwise both the current URL and the tapped URL are set
            // to progress 0, so neither resumes midway.
            if (clickedVideoPos == currentVideoPos) {
                //保存播放进度
                VideoViewManager.getConfig().mProgressManager.saveProgress(mainVideoView.getCurUrl(), mainVideoView.getCurrentPosition());
            } else {
                //重置视频播放进度
                VideoViewManager.getConfig().mProgressManager.saveProgress(mainVideoView.getCurUrl(), 0);
                VideoViewManager.getConfig().mProgressManager.saveProgress(bean.getVideoUrl(), 0);
            }
            GameDetailActivity.start(context, new MetricGameDetailParam()
                    .buildGameId(bean.getGameId())
                    .buildVideoUrl(bean.getVideoUrl())
                    .buildMetricKey("main_push_first")
                    .buildMetricValue("单推游戏_" + bean.getName()));
        }));
        initVideoView();
        // Second scroll listener: records the scroll direction and last visible position while
        // scrolling, and on idle starts the first fully visible video or the bottom video.
        recyMainTj.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Walks every adapter position in order; findViewByPosition returns null for positions
            // with no laid-out view. The first push-video row whose container is fully visible and
            // has a URL starts playing. If a recommend-list row is met first, that section is
            // asked to auto-play and the walk stops. Rows are recognised by the ViewHolder stored
            // as the view's tag.
            private void checkVisibleItems(RecyclerView recyMainTj) {
                if (recyMainTj == null) {
                    return;
                }
                int childCount = layoutManager.getItemCount();
                L.log(TAG, "ChildCount:" + childCount);
                View child = null;
                for (int i = 0; i < childCount; i++) {
                    child = layoutManager.findViewByPosition(i);
                    if (child != null) {
                        if (child.getTag() instanceof MainPushVideoProvider.ViewHolder) {
                            L.log("滑动到了-单推游戏");
                            MainPushVideoProvider.ViewHolder holder = (MainPushVideoProvider.ViewHolder) child.getTag();
                            Rect rect = new Rect();
                            holder.getVideoContainer().getLocalVisibleRect(rect);
                            int videoH = holder.getVideoContainer().getHeight();
                            // getLocalVisibleRect clips to the visible part, so top 0 and bottom
                            // equal to the height means nothing is cut off; a 400 px container
                            // half scrolled out of the top gives top 200 and fails the test.
                            if (rect.top == 0 && rect.bottom == videoH) { //视频区域完全可见
                                if (TextUtils.isEmpty(holder.getVideoUrl())) {
                                    continue;
                                }
                                startVideo(holder.getVideoUrl(), child);
                                return;
                            }
                        } else if (child.getTag() instanceof MainRecommendtListProvider.ViewHolder) {
                            L.log("滑动到了-精品推荐");
                            recommendListProvider.autoPlayIfVisible();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否到底了
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs only when scrolling stops and only on Wi-Fi; off Wi-Fi neither the
                    // visible-row check nor the bottom auto-play happens.
                    if (!BaseAppUtil.isWifiConnected(context)) {
                        //非wifi环境
                        return;
                    }
                    // Runs before the bottom logic, so a fully visible video may already have been
                    // started by the time the bottom is checked.
                    checkVisibleItems(recyclerView);
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    if (visibleItemCount > 0) {
                        // The bottom is reached when the last visible position is the final item
                        // and the last scroll moved toward the end. With 12 items the last visible
                        // position is 11: the first such idle raises bottomScrollCount to 1, and
                        // the next one checks item 9 (11 - 2). If that item is a push-video bean
                        // that is not already current, it plays and the count resets.
                        if (lastVisibleItemPos == (totalItemCount - 1) && scrollDy > 0) {
                            //>0表示往上滑动，<0表示往下滑动
                            L.log(TAG, "已经到底部 mCurPos =====> " + currentVideoPos);
                            L.log(TAG, "已经到底部 ===> " + lastVisibleItemPos);
                            //需要自动播放最底部视频
                            if (bottomScrollCount > 0 && currentVideoPos != lastVisibleItemPos - 2) {
                                if (items.get(lastVisibleItemPos - 2) instanceof MainPushVideoReleaseDataBean) {
                                    MainPushVideoReleaseDataBean bean = (MainPushVideoReleaseDataBean) items.get(lastVisibleItemPos - 2);
                                    // findViewByPosition may return null here, and startVideo then
                                    // returns without playing.
                                    View child = layoutManager.findViewByPosition(lastVisibleItemPos - 2);
                                    //自动播放最底部视频
                                    startVideo(bean.getVideoUrl(), child);
                                    bottomScrollCount = 0;
                                }
                            } else {
                                // Also counts when the bottom video is already current, so
                                // repeated idles at the bottom do not restart it.
                                bottomScrollCount++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                // The cast assumes the LinearLayoutManager installed in setupAdapter.
                lastVisibleItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        // Releases video resources when rows leave the window, so the next visible check can start
        // playback elsewhere.
        recyMainTj.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (view.getTag() instanceof MainPushVideoProvider.ViewHolder) {
                    FrameLayout container = (FrameLayout) view.findViewById(R.id.fl_video_container);
                    if (container != null) {
                        // Only the child at index 2 of the container is compared with the shared
                        // player; if it matches and the player is not fullscreen, playback is
                        // released and currentVideoUrl cleared.
                        View addedView = container.getChildAt(2);
                        if (addedView != null && addedView == mainVideoView) {
                            if (!mainVideoView.isFullScreen()) {
                                //列表移出的时候释放视频资源
                                releaseVideoView();
                            }
                        }
                    }
                } else if (view.getTag() instanceof MainRecommendtListProvider.ViewHolder) {
                    // Leaving recommend rows release that section's own video.
                    recommendListProvider.releaseVideo();
                }
            }
        });
    }

    /**
     * 依次显示队列中的弹框
     */
    private void showNextDialog() {
        // Returns without showing when either SdkConstant flag is set or the queue is empty;
        // otherwise it takes one marker and shows the notice at dialogIndex. The chain continues
        // from the dialog's dismiss listener, or directly from showHuodongDialog when the notice
        // is hidden for today.
        if (SdkConstant.isOnlyShowDeal |
                SdkConstant.isOnlyShowVideo ||
                dialogQueue.isEmpty()) {
            return;
        }
        int type = dialogQueue.poll();
        L.log("队列类型：", "类型：" + type);
        //判断类型
        if (type == HUODONG_DIALOG_TYPE) {
            //活动公告弹框
            showHuodongDialog(dialogList.get(dialogIndex));
        }
    }

    /**
     * Recomputes the entire list from the section fields each time a loader answers, so the order
     * stays fixed whatever response arrives first: banner, king-kong, single recommend, holiday
     * notice with split line, fine games, special topic, week hot, first push videos, popular
     * games, second push videos. Sections whose data is null or empty are left out.
     */
    private void rebuildItems() {
        srfMainTj.setRefreshing(false);
        Items newItems = new Items();
        if (adTopBean != null) {
            if (adTopBean.getBannerList() != null && adTopBean.getBannerList().size() > 0) {
                newItems.add(adTopBean);
            }
        }
        if (kingKongBean != null && kingKongBean.getData() != null && kingKongBean.getData().size() > 0) {
            // King-kong always keeps its slot; with no data an empty bean is added so the area
            // still renders.
            newItems.add(kingKongBean);
        } else {
            //新增过度金刚区
            newItems.add(new MainKingKongResultBean(new ArrayList<>()));
        }
        //爆款专区 placeholder
        if (onePushBean != null && onePushBean.getData() != null) {
            // Unlike the other sections, an empty data list still adds this bean, since only null
            // data is checked.
            newItems.add(onePushBean);
        }
        //配置未隐藏占位活动时才显示
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.RECOMMEND_PAGE_PLACEHOLDER)) {
            if (holidayNoticeBean != null) {
                if (holidayNoticeBean.getList() != null && holidayNoticeBean.getList().size() > 0) {
                    newItems.add(holidayNoticeBean);
                    newItems.add(new SplitLine());
                }
            }
        }
        if (recommendListBean != null) {
            if (recommendListBean.getData() != null && recommendListBean.getData().size() > 0) {
                newItems.add(recommendListBean);
            }
        }
        //三号位专题推荐
        if (specialTopicBean != null) {
            if (specialTopicBean.getList() != null && specialTopicBean.getList().size() != 0) {
                newItems.add(specialTopicBean);
            }
        }
        //周热门排行榜
        if (weekHotListBean != null) {
            if (weekHotListBean.getData() != null && weekHotListBean.getData().size() > 0) {
                newItems.add(weekHotListBean);
            }
        }
        //不加分割线，把第一号位置的单推数据添加到列表
        if (firstPushList != null && firstPushList.size() > 0) {
            // Push videos are added as separate rows, one per bean, so each gets its own
            // MainPushVideoProvider view and list position.
            for (int i = 0; i < firstPushList.size(); i++) {
                newItems.add(firstPushList.get(i));
            }
        }
        //首页人气游戏
        if (popularListBean != null) {
            if (popularListBean.getData() != null && popularListBean.getData().size() > 0) {
                newItems.add(popularListBean);
            }
        }
        //不加分割线，把第二号位置的单推数据添加到列表
        if (secondPushList != null && secondPushList.size() > 0) {
            for (int i = 0; i < secondPushList.size(); i++) {
                newItems.add(secondPushList.get(i));
            }
        }
        //全部添加结束
        items.clear();
        // Filling the existing Items object keeps the adapter's reference valid; newItems is built
        // first so the list is never seen half built.
        items.addAll(newItems);
        // RecyclerView throws if notified while it computes layout, so in that case the
        // notification is posted to run after the current pass.
        if (recyMainTj.isComputingLayout()) {
            recyMainTj.post(() -> {
                adapter.notifyDataSetChanged();
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        srfMainTj.setRefreshing(false);
    }

    /**
     * 检查登录状态
     */
    private void checkLogin(int type) {
        // Calls user/isLogin. The type selects what happens with the answer: 1 opens messages when
        // logged in, 2 sets the home icons the same way on success and on failure, 3 opens login
        // when the check fails.
        CommPageRequstBean requestBean = new CommPageRequstBean();
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(context, paramsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(Object data) {

                // 消息节点
                if (type == 1) {
                    MessageNewActivity.start(context);

                    //首页请求节点
                } else if (type == 2) {
                    // The box icon is always hidden; first recharge is shown only when the weal
                    // switch equals 1.
                    iv_box.setVisibility(View.GONE);
                    if (SdkConstant.isShowWeal == 1) {
                        iv_first_recharge.setVisibility(View.VISIBLE);//判断开关
                    } else {
                        iv_first_recharge.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {

                L.log(TAG, code + " " + msg);

                if (type == 2) {
                    if (iv_box != null) {
                        iv_box.setVisibility(View.GONE);
                    }
                    if (SdkConstant.isShowWeal == 1) {
                        iv_first_recharge.setVisibility(View.VISIBLE);//判断开关
                    } else {
                        iv_first_recharge.setVisibility(View.GONE);
                    }
                } else if (type == 3) {
                    LoginActivityV1.start(context);
                }
            }

            @Override
            public void onDataSuccess(Object data, String code, String msg) {
                super.onDataSuccess(data, code, msg);
            }
        };
        // Failures may be shown to the user as a toast, while the loading indicator stays hidden
        // for this background check.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), paramsBuild.getHttpParams(), callback);
    }

    /**
     * Banner
     */
    private void loadBanner() {
        // Combines bannerList with the activity list: unless the banner module is hidden, activity
        // items are given type "100" and inserted ahead of the regular banners, so 2 activities
        // and 3 banners give 5 slides with the activities first. A null response still rebuilds
        // and keeps the previous adTopBean.
        HttpParams params = AppApi.getCommonHttpParams("homepage/bannerList");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/bannerList"), params, new HttpJsonCallBackDialog<MainBannerResultBean>() {
            @Override
            public void onDataSuccess(MainBannerResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null && bean.getData() != null) {
                    AdImageKeyBean findImageBean = bean.getData().getBannerList();
                    adTopBean = new TjAdTop(findImageBean.getList());
                    if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.RECOMMEND_PAGE_BANNER)) {
                        List<AdImage> activityList = bean.getData().getActivityList();
                        if (activityList != null && activityList.size() > 0) {
                            for (AdImage adImage : activityList) {
                                adImage.setType("100");
                            }
                            adTopBean.getBannerList().addAll(0, activityList);
                        }
                    }
                }
                rebuildItems();
                // Marked as loaded after rebuilding, so a later throttled refresh does not retry
                // the banner.
                loadFailedFlags.put(1, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(1, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                srfMainTj.setRefreshing(false);
                super.onDataFailure(errorNo, strMsg, showType);
                loadFailedFlags.put(1, true);
            }
        });
    }

    /**
     * 精品推荐
     */
    private void loadFineGameList() {
        // A null or empty response keeps the previous recommendListBean but still rebuilds and
        // clears flag 3.
        HttpParams params = AppApi.getCommonHttpParams("homepage/fineGameList");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/fineGameList"), params, new HttpJsonCallBackDialog<MainRecommendListResultBean>() {
            @Override
            public void onDataSuccess(MainRecommendListResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        Log.e(TAG, "首页初始化精品游戏:02 " + bean.toString());
                        recommendListBean = bean;
                    }
                }
                rebuildItems();
                loadFailedFlags.put(3, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(3, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(3, true);
            }
        });
    }

    /**
     * 假日提示
     */
    private void loadPlaceholderActivity() {
        // Uses NetRequest bound to this fragment instead of RxVolleyUtil, and the answer's code is
        // checked against 200.
        HttpParams paramsBuild = AppApi.getCommonHttpParams("activity/placeholderActivity");
        NetRequest netRequest = NetRequest.request(this);
        netRequest.setParams(paramsBuild);
        netRequest.execute(AppApi.getUrl("activity/placeholderActivity"), new HttpJsonCallBackDialog<HuodongNoticeResultBean>() {
            @Override
            public void onDataSuccess(HuodongNoticeResultBean bean) {
                srfMainTj.setRefreshing(false);
                // Cleared before inspecting the answer, so any code other than 200 or missing data
                // removes the holiday section on the next rebuild.
                holidayNoticeBean = null;
                if (bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        holidayNoticeBean = bean.getData();
                    }
                }
                rebuildItems();
                loadFailedFlags.put(4, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(4, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(4, true);
            }
        });
    }

    /**
     * 人气推荐
     */
    private void loadHotRecommendList() {
        // A null or empty response keeps the previous popularListBean but still rebuilds and
        // clears flag 7.
        HttpParams params = AppApi.getCommonHttpParams("homepage/hotRecommendList");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/hotRecommendList"), params, new HttpJsonCallBackDialog<MainPopularListResultBean>() {
            @Override
            public void onDataSuccess(MainPopularListResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        Log.e(TAG, "首页初始化人气游戏:02 " + bean.toString());
                        popularListBean = bean;
                    }
                }
                rebuildItems();
                loadFailedFlags.put(7, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(7, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(7, true);
            }
        });
    }

    /**
     * 爆款专区
     */
    private void loadSingleRecommend() {
        // Only a response with data updates the field, rebuilds and clears flag 2; a response
        // without data changes nothing, so an earlier failure flag stays set.
        HttpParams params = AppApi.getCommonHttpParams("homepage/singleRecommend");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/singleRecommend"), params, new HttpJsonCallBackDialog<MainOnePushGameBean>() {
            @Override
            public void onDataSuccess(MainOnePushGameBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null && bean.getData() != null) {
                    Log.e(TAG, "首页初始化爆款单推游戏02: " + bean.toString());
                    onePushBean = bean;
                    rebuildItems();
                    loadFailedFlags.put(2, false);
                }
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(2, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(2, true);
            }
        });
    }

    /**
     * 推荐视频模块
     */
    private void loadPushVideoFirst() {
        // Replaces the contents of firstPushList only when the response has items; an empty answer
        // keeps the previous videos and skips the rebuild, but still marks id 19 as loaded. After
        // applyCachedData this list is the same object as
        // SdkConstant.mainPushVideoFirstReleaseDataBeans, so clear and addAll change that cached
        // list too.
        HttpParams params = AppApi.getCommonHttpParams("homepage/pushRecommend/1");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/pushRecommend/1"), params, new HttpJsonCallBackDialog<MainPushVideoReleaseResultBean>() {
            @Override
            public void onDataSuccess(MainPushVideoReleaseResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        Log.e(TAG, "首页初始化推荐视频一号:02 " + bean.toString());
                        firstPushList.clear();
                        firstPushList.addAll(bean.getData());
                        rebuildItems();
                    }
                }
                loadFailedFlags.put(19, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(19, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(19, true);
            }
        });
    }

    /**
     * 推荐视频模块
     */
    private void loadPushVideoSecond() {
        // Same flow as the first push slot for the second slot, flag 18 and
        // SdkConstant.mainPushVideoSecondReleaseDataBeans.
        HttpParams params = AppApi.getCommonHttpParams("homepage/pushRecommend/2");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/pushRecommend/2"), params, new HttpJsonCallBackDialog<MainPushVideoReleaseResultBean>() {
            @Override
            public void onDataSuccess(MainPushVideoReleaseResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        Log.e(TAG, "首页初始化推荐视频二号:02 " + bean.toString());
                        secondPushList.clear();
                        secondPushList.addAll(bean.getData());
                        rebuildItems();
                    }
                }
                loadFailedFlags.put(18, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(18, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(18, true);
            }
        });
    }

    /**
     * 首页弹框
     */
    private void loadPopupActivities() {
        // On code 200 with data, dialogList is replaced and one marker per notice is added to the
        // queue before the first notice is shown; failures only run the base callback handling.
        HttpParams paramsBuild = AppApi.getCommonHttpParams("activity/popupActivityV2");
        NetRequest netRequest = NetRequest.request(this);
        netRequest.setParams(paramsBuild);
        netRequest.execute(AppApi.getUrl("activity/popupActivityV2"), new HttpJsonCallBackDialog<DialogHuodongNoticeResultBean>() {
            @Override
            public void onDataSuccess(DialogHuodongNoticeResultBean bean) {
                if (bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        dialogList = bean.getData();
                        L.log("活动弹框：", bean.toString());
                        //根据弹框数量放进队列
                        for (int i = 0; i < bean.getData().size(); i++) {
                            dialogQueue.add(HUODONG_DIALOG_TYPE);
                        }
                        showNextDialog();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
            }
        });
    }

    /**
     * 三号位专题推荐
     */
    private void loadSpecialTopics() {
        // Only non-null data updates the topic, rebuilds and clears flag 17; other responses leave
        // the field and flag unchanged.
        HttpParams params = AppApi.getCommonHttpParams("Homepage/mainTopic");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("Homepage/mainTopic"), params, new HttpJsonCallBackDialog<SpecialActivitesListResultBean>() {
            @Override
            public void onDataSuccess(SpecialActivitesListResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null && bean.getData() != null) {
                    specialTopicBean = bean.getData();
                    rebuildItems();
                    loadFailedFlags.put(17, false);
                }
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(17, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(17, true);
            }
        });
    }

    /**
     * 本周热门
     */
    private void loadWeekRank() {
        // A null or empty response keeps the previous weekHotListBean but still rebuilds and
        // clears flag 5.
        HttpParams params = AppApi.getCommonHttpParams("homepage/weekRankList");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/weekRankList"), params, new HttpJsonCallBackDialog<MainWeekHotListResultBean>() {
            @Override
            public void onDataSuccess(MainWeekHotListResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        Log.e(TAG, "首页初始化本周热门游戏:02 " + bean.toString());
                        weekHotListBean = bean;
                    }
                }
                rebuildItems();
                loadFailedFlags.put(5, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(5, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                super.onDataFailure(errorNo, strMsg, showType);
                if (srfMainTj != null) {
                    srfMainTj.setRefreshing(false);
                }
                loadFailedFlags.put(5, true);
            }
        });
    }

    /**
     * 定制金刚区
     */
    private void loadCustomKingKong() {
        // Called by the full refresh, by failure retries and by UpdateKingkongEvent.
        HttpParams params = AppApi.getCommonHttpParams("homepage/customList");
        RxVolleyUtil.requestWithDialog(AppApi.getHomepageUrl("homepage/customList"), params, new HttpJsonCallBackDialog<MainKingKongResultBean>() {
            @Override
            public void onDataSuccess(MainKingKongResultBean bean) {
                srfMainTj.setRefreshing(false);
                if (bean != null && bean.getData() != null) {
                    Log.e(TAG, "金刚区信息: " + bean.toString());
                    // The old bean's list is emptied before replacement; if the old bean came from
                    // applyCachedData it is SdkConstant.kingkong_icon, so that cached list is
                    // emptied too.
                    if (kingKongBean != null) {
                        if (kingKongBean.getData() != null) {
                            kingKongBean.getData().clear();
                        }
                    }
                    kingKongBean = bean;
                }
                rebuildItems();
                loadFailedFlags.put(15, false);
            }

            @Override
            public void onFailure(int errorNo, String msg, String showType) {
                super.onFailure(errorNo, msg, showType);
                srfMainTj.setRefreshing(false);
                loadFailedFlags.put(15, true);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String showType) {
                srfMainTj.setRefreshing(false);
                super.onDataFailure(errorNo, strMsg, showType);
                loadFailedFlags.put(15, true);
            }
        });
    }

    /**
     * Creates the looping shared player and its controller. A tap on the video opens the game
     * detail for the item at currentVideoPos, saving the current progress first so detail can
     * continue; taps are ignored when that position holds another row type.
     */
    private void initVideoView() {
        mainVideoView = new MainVideoView(context);
        mainVideoView.setLooping(true);
        videoController = new MainVideoController(context);
        mainVideoView.setVideoController(videoController);
        videoController.setOnVideoClickListener(() -> {
            Object item = items.get(currentVideoPos);
            if (item instanceof MainPushVideoReleaseDataBean) {
                clickedVideoPos = currentVideoPos;
                playingItemView = layoutManager.findViewByPosition(clickedVideoPos);
                MainPushVideoReleaseDataBean bean = (MainPushVideoReleaseDataBean) item;
                String playUrl = bean.getVideoUrl();
                //保存播放进度
                VideoViewManager.getConfig().mProgressManager.saveProgress(mainVideoView.getCurUrl(), mainVideoView.getCurrentPosition());
                GameDetailActivity.start(context, new MetricGameDetailParam().
                        buildGameId(bean.getGameId())
                        .buildVideoUrl(playUrl)
                        .buildMetricKey("main_push_first")
                        .buildMetricValue("单推游戏_" + bean.getName()));
            }
        });
    }

    /**
     * 释放视频资源
     */
    private void releaseVideoView() {
        // Clears currentVideoUrl as well, so the next startVideo is not skipped, even for the same
        // URL.
        if (mainVideoView != null) {
            mainVideoView.release();
        }
        currentVideoUrl = "";
    }

    /**
     * Copies each non-null SdkConstant cache into the matching field and then rebuilds once; the
     * fields refer to the same objects as the cache, so later changes to those objects affect
     * both.
     */
    private void applyCachedData() {
        //banner
        if (SdkConstant.tjAdTop != null) {
            adTopBean = SdkConstant.tjAdTop;
        }
        //金刚区
        if (SdkConstant.kingkong_icon != null) {
            kingKongBean = SdkConstant.kingkong_icon;
        }
        //假日活动通知
        if (SdkConstant.holidayNoticeBean != null) {
            holidayNoticeBean = SdkConstant.holidayNoticeBean;
        }
        //精品游戏
        if (SdkConstant.thisRecommendBean != null) {
            recommendListBean = SdkConstant.thisRecommendBean;
        }
        //本周热门
        if (SdkConstant.thisWeekHotGameBean != null) {
            weekHotListBean = SdkConstant.thisWeekHotGameBean;
        }
        //人气游戏
        if (SdkConstant.thisPopularGameBean != null) {
            popularListBean = SdkConstant.thisPopularGameBean;
        }
        //三号位专题推荐
        if (SdkConstant.spetialActivitesTitleBean != null) {
            specialTopicBean = SdkConstant.spetialActivitesTitleBean;
            L.log("三号专题内容mainfragment：" + specialTopicBean.toString());
        }
        //推荐视频一号
        if (SdkConstant.mainPushVideoFirstReleaseDataBeans != null) {
            firstPushList = SdkConstant.mainPushVideoFirstReleaseDataBeans;
        }
        //推荐视频二号
        if (SdkConstant.mainPushVideoSecondReleaseDataBeans != null) {
            secondPushList = SdkConstant.mainPushVideoSecondReleaseDataBeans;
        }
        //爆款单推游戏模块
        if (SdkConstant.mainOnePushGameBean != null) {
            onePushBean = SdkConstant.mainOnePushGameBean;
        }
        rebuildItems();
    }

    /**
     * Callbacks from FabScrollListener; no action on hide or show.
     */
    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    protected void onPauseLazy() {
        // Records in SdkConstant.isVideoPlaying whether the shared player was playing before
        // pausing it; onResumeLazy reads this to decide whether to restart. Banner auto-loop stops
        // too.
        super.onPauseLazy();
        L.log(TAG, "22222===> onPauseLazy");
        if (adTopViewProvider != null) {
            adTopViewProvider.setAutoLoop(false);
        }
        if (mainVideoView != null) {
            SdkConstant.isVideoPlaying = mainVideoView.isPlaying();
            mainVideoView.pause();
        }
        recommendListProvider.pauseVideo();
    }

    @Override
    protected void onResumeLazy() {
        // On Wi-Fi, playback is restored only when MainActivity.currentTab is 0 and
        // HomeFragment.currentTabIndex is 1. If a video was playing at pause and the user returns
        // to the same row, the player resumes, seeks to SdkConstant.mVideoCurPlayPosition and
        // restores the mute state. A different tapped row gets its own video started in the
        // remembered view and clickedVideoPos resets to -1. With no tap the player just resumes.
        // If nothing was playing, the player stays paused and is tagged with currentVideoPos.
        super.onResumeLazy();
        L.log(TAG, "22222===>  onResumeLazy");
        if (adTopViewProvider != null) {
            adTopViewProvider.setAutoLoop(true);
        }
        if (BaseAppUtil.isWifiConnected(context)) {
            if (MainActivity.currentTab == 0) {
                if (HomeFragment.currentTabIndex == 1) {
                    if (SdkConstant.isVideoPlaying) {
                        if (currentVideoPos == clickedVideoPos) {
                            mainVideoView.resume();
                            recommendListProvider.resumeWithProgress();
                            mainVideoView.seekTo(SdkConstant.mVideoCurPlayPosition);
                            mainVideoView.setMute(SdkConstant.isMute);
                            videoController.getSoundControl().setSelected(SdkConstant.isMute);
                            videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
                        } else {
                            if (clickedVideoPos != -1) {
                                Object item = items.get(clickedVideoPos);
                                if (item instanceof MainPushVideoReleaseDataBean) {
                                    MainPushVideoReleaseDataBean bean = (MainPushVideoReleaseDataBean) item;
                                    startVideo(bean.getVideoUrl(), playingItemView);
                                } else if (item instanceof MainRecommendListResultBean) {
                                    recommendListProvider.autoPlayIfVisible();
                                }
                                clickedVideoPos = -1;
                            } else {
                                mainVideoView.resume();
                                mainVideoView.seekTo(SdkConstant.mVideoCurPlayPosition);
                                recommendListProvider.resumeWithProgress();
                            }
                        }
                    } else {
                        mainVideoView.pause();
                        mainVideoView.setTag(currentVideoPos);
                    }
                }
            }
        } else {
            // Off Wi-Fi the tab checks are skipped, and each restart first shows a mobile-data
            // warning toast.
            if (currentVideoPos == clickedVideoPos) {
                if (SdkConstant.isVideoPlaying) {
                    T.show(context, "当前为非WIFI环境，请注意流量消耗");
                    mainVideoView.resume();
                    recommendListProvider.resumeWithProgress();
                    mainVideoView.seekTo(SdkConstant.mVideoCurPlayPosition);
                    mainVideoView.setMute(SdkConstant.isMute);
                    videoController.getSoundControl().setSelected(SdkConstant.isMute);
                    videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
                } else {
                    mainVideoView.pause();
                    mainVideoView.setTag(currentVideoPos);
                }
            } else {
                if (clickedVideoPos != -1) {
                    if (SdkConstant.isVideoPlaying) {
                        T.show(context, "当前为非WIFI环境，请注意流量消耗");
                        Object item = items.get(clickedVideoPos);
                        if (item instanceof MainPushVideoReleaseDataBean) {
                            MainPushVideoReleaseDataBean bean = (MainPushVideoReleaseDataBean) item;
                            startVideo(bean.getVideoUrl(), playingItemView);
                        } else if (item instanceof MainRecommendListResultBean) {
                            recommendListProvider.autoPlayIfVisible();
                        }
                    }
                    // Resets the tapped position even when nothing was playing, so a later resume
                    // does not act on an old tap.
                    clickedVideoPos = -1;
                } else {
                    if (SdkConstant.isVideoPlaying) {
                        T.show(context, "当前为非WIFI环境，请注意流量消耗");
                        mainVideoView.resume();
                        mainVideoView.seekTo(SdkConstant.mVideoCurPlayPosition);
                        recommendListProvider.resumeWithProgress();
                    }
                }
            }
        }
    }

    /**
     * 统一刷新首页数据
     */
    public void refreshHomeData() {
        // Example: a full reload at time T sets lastRefreshTime to T. A pull at T + 120000 is
        // under the 300000 ms interval, so only loaders whose flag is true run again, followed by
        // an immediate rebuild. A pull at T + 300000 or later reloads all ten sections.
        long refreshTime = System.currentTimeMillis();

        if(specialUpdateFlag){
            lastRefreshTime = 0;
        }

        if (refreshTime - lastRefreshTime >= refreshIntervalMs) { // 是否超过5分钟
            // 重新刷新网络接口
            loadBanner();
            loadCustomKingKong();
            loadPlaceholderActivity();
            loadSingleRecommend();
            loadFineGameList();
            loadWeekRank();
            loadHotRecommendList();
            loadSpecialTopics();
            loadPushVideoFirst();
            loadPushVideoSecond();
            // 记录刷新时间
            lastRefreshTime = refreshTime;
        } else {
            // 有失败的接口请求，重新请求
            for (int id : loadFailedFlags.keySet()) {
                // HashMap iteration order is unspecified, so retries start in no fixed order; each
                // retried loader rebuilds the list on its own when it answers.
                if (loadFailedFlags.get(id)) {
                    switch (id) {
                        case 1://banner
                            loadBanner();
                            break;
                        case 2:
                            loadSingleRecommend();
                            break;
                        case 3:
                            loadFineGameList();
                            break;
                        case 4:
                            loadPlaceholderActivity();
                            break;
                        case 5:
                            loadWeekRank();
                            break;
                        case 7:
                            loadHotRecommendList();
                            break;
                        case 15:
                            loadCustomKingKong();
                            break;
                        case 17:
                            loadSpecialTopics();
                            break;
                        case 18:
                            loadPushVideoSecond();
                            break;
                        case 19:
                            loadPushVideoFirst();
                            break;
                        default:
                            break;
                    }
                }
            }
            // Rebuilds at once so the spinner stops even when nothing needs retrying.
            rebuildItems();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_main_tj);
        // A color matrix with saturation 0, applied as the hardware layer paint of the root view,
        // renders the whole page in grayscale.
        if (SdkConstant.isMourningDay) {
            View decorView = getContentView();
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        // Registered before setupAdapter so events posted during setup are received; paired with
        // the unregister in onDestroyViewLazy.
        EventBus.getDefault().register(this);
        setupAdapter();
    }

    /**
     * 在指定条目中播放视频
     */
    private void startVideo(String playUrl, View playingItemView) {
        // Skips when this URL is already playing or when the row view is missing, for example when
        // findViewByPosition returned null.
        if (TextUtils.equals(currentVideoUrl, playUrl)) {
            return;
        }
        if (playingItemView == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentVideoUrl)) {
            releaseVideoView();
        }
        FrameLayout videoContainer = (FrameLayout) playingItemView.findViewById(R.id.fl_video_container);
        //添加前先移除videoPlayer
        ViewParent parent = mainVideoView.getParent();
        // A View can have only one parent, so the shared player is detached from its previous
        // container first; addView would otherwise throw IllegalStateException.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mainVideoView);
        }
        videoContainer.addView(mainVideoView);
        mainVideoView.setUrl(playUrl);
        boolean changeScale = true;
        mainVideoView.setChangeScale(changeScale);
        mainVideoView.setPlayerFactory(ExoMediaPlayerFactory.create(context));
        //恢复进度
        int savedProgress = (int) VideoViewManager.getConfig().mProgressManager.getSavedProgress(playUrl);
        // Starts from the progress stored for this URL; the detail-tap handlers write 0 or the
        // current position there.
        mainVideoView.skipPositionWhenPlay(savedProgress);
        mainVideoView.start();
        //同步静音状态
        mainVideoView.setMute(SdkConstant.isMute);
        // Both sound buttons are set from the global mute flag so every row shows the same mute
        // state.
        videoController.getSoundControl().setSelected(SdkConstant.isMute);
        videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
        currentVideoUrl = playUrl;
        // currentVideoPos becomes the first list index whose push-video URL equals playUrl; if
        // none matches it keeps its previous value.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof MainPushVideoReleaseDataBean) {
                if (((MainPushVideoReleaseDataBean) item).getVideoUrl().equals(playUrl)) {
                    currentVideoPos = i;
                    L.log(TAG, "mCurPos =====> " + currentVideoPos);
                    break;
                }
            }
        }
    }

    /**
     * 显示活动弹框
     */
    private void showHuodongDialog(DialogHuodongNoticeBean dialog) {
        // dialogIndex advances first, so the next showNextDialog moves to the following notice
        // whether or not this one is displayed.
        dialogIndex++;
        // The opt-out lasts for the day of the last checkbox tap: if that stored time is today and
        // this id is in the stored list, the notice counts as ticked and is skipped, and a stored
        // time from another day wipes the list. Wrapping in "-" matches whole ids only: "-5-7"
        // becomes "-5-7-", which contains "-7-" for id 7 but not "-57-" for id 57.
        boolean isDialogToday = BaseTimeUtil.isSameDay(SP.getLong("dialog_close_time", 0L), System.currentTimeMillis());
        checkedDialogIds = SP.getString("idString", "");
        if (isDialogToday && (checkedDialogIds + "-").contains("-" + dialog.getId() + "-")) {
            //如果是在今天而且有相同id的就跳过
            dialogChecked = true;
        } else {
            if (!isDialogToday) {
                SP.putString("idString", "").commit();
                checkedDialogIds = "";
            }
            dialogChecked = false;
        }

        View showDialogView;
        showDialogView = LayoutInflater.from(context)
                .inflate(R.layout.huodong_dialog, null);
        ImageView iv_huodong = (ImageView) showDialogView.findViewById(R.id.iv_huodong);
        ImageView iv_close = (ImageView) showDialogView.findViewById(R.id.iv_close);
        // Glide is only asked to load when the fragment still has a context.
        Context context = this.context;
        if (context != null) {
            Glide.with(context).load(dialog.getImage()).into(iv_huodong);
        }
        ImageView checkIcon = (ImageView) showDialogView.findViewById(R.id.iv_check);
        LinearLayout ll_check = (LinearLayout) showDialogView.findViewById(R.id.ll_check);
        if (dialogChecked) {
            GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_check);
        } else {
            GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_uncheck);
        }
        // Toggling adds or removes this id and saves the list with the current time, which also
        // moves the day of every stored id to today. Removal example: "-5-7" plus "-" is "-5-7-";
        // replacing "-5-" with "-" gives "-7-", and stripping the trailing "-" leaves "-7".
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChecked = !dialogChecked;
                if (dialogChecked) {
                    GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_check);
                    if (!(checkedDialogIds + "-").contains("-" + dialog.getId() + "-")) {
                        checkedDialogIds = checkedDialogIds + "-" + dialog.getId();
                    }
                } else {
                    GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_uncheck);
                    if ((checkedDialogIds + "-").contains("-" + dialog.getId() + "-")) {
                        checkedDialogIds = (checkedDialogIds + "-").replace("-" + dialog.getId() + "-", "-").replaceAll("-$", "");
                    }
                }
                L.log("当前存储的id：" + checkedDialogIds);
                SP.putLong("dialog_close_time", System.currentTimeMillis()).commit();
                SP.putString("idString", checkedDialogIds).commit();
            }
        });

        huodongDialog = new Dialog(this.context, R.style.dialog_bg_style);
        huodongDialog.setContentView(showDialogView);
        // Touching outside does not close the dialog, so it ends only through the close icon or a
        // navigation tap.
        huodongDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = huodongDialog.getWindow();
        // Dismissal drives the queue: each closed dialog shows the next queued notice.
        huodongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showNextDialog();//在dialog的关闭事件中，接着显示下一个
            }
        });

        // Targets 70% of the device height and 80% of its width, for example 1400 by 864 pixels on
        // a 2000 by 1080 screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (BaseAppUtil.getDeviceHeight(context) * 0.7);//高度
        lp.width = (int) (BaseAppUtil.getDeviceWidth(context) * 0.8);//宽度

        //判断是否弹框
        if (!dialogChecked) {
            huodongDialog.show();//显示
        } else {
            // A ticked notice is never shown, so the chain moves straight to the next marker.
            showNextDialog();
        }
        // Guarded against fast repeat taps and reported to analytics. When login_require is 2 the
        // tap goes through AuthLoginUtil first; otherwise the same navigation runs directly.
        // target_url_type picks the destination: "1" uses the URL as is, "2" resolves a path with
        // AppApi.getUrl, "3" names an activity class and "4" is a game id for the detail page.
        iv_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    AddMobClickUtill.reportActivityDialogClick();

                    if (dialog.getLogin_require() == 2) {
                        //需要登录
                        AuthLoginUtil.getInstance().checkLogin(context, new AuthLoginUtil.OnLoginListener() {
                            @Override
                            public void onLoginSuccess() {
                                huodongDialog.dismiss();
                                //web跳转
                                WebRequestBean requestBean = new WebRequestBean();
                                // The notice id is serialized into request params, and their URL
                                // parameter string is passed to the web page.
                                requestBean.setId(dialog.getId() + "");
                                //点击的时候应该上传activity_id
                                HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
                                String target_url = "";
                                String activityClass = "";
                                String param = "";
                                if ("1".equals(dialog.getTarget_url_type())) {
                                    target_url = dialog.getTarget_url();
                                } else if ("2".equals(dialog.getTarget_url_type())) {
                                    target_url = AppApi.getUrl(dialog.getTarget_url());
                                } else if ("3".equals(dialog.getTarget_url_type())) {
                                    activityClass = dialog.getTarget_url();
                                } else if ("4".equals(dialog.getTarget_url_type())) {
                                    param = dialog.getTarget_url();//游戏Id
                                }
                                // Any exception while starting the destination is caught and
                                // ignored; for example, a type "3" class name that matches no
                                // activity leaves the dialog closed with nothing opened.
                                try {
                                    if (!TextUtils.isEmpty(target_url)) {
                                        String u_id = String.valueOf(dialog.getId());
                                        HuodongWebActivity.start(context, dialog.getLogin_require() == 2, dialog.getTarget_url_type().equals("1"), target_url, paramsBuild.getHttpParams().getUrlParams().toString(), u_id);
                                    }
                                    if (!TextUtils.isEmpty(activityClass)) {
                                        Intent intent = new Intent();
                                        intent.setClassName(context, activityClass);
                                        startActivity(intent);
                                    }
                                    if (!TextUtils.isEmpty(param)) {
                                        GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(param));
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onLoginFailed(String msg) {
                                // A failed login check starts the login flow and leaves the dialog
                                // open.
                                AuthLoginUtil.getInstance().login(context, false);
                            }
                        });
                    } else {
                        huodongDialog.dismiss();
                        //web跳转
                        WebRequestBean requestBean = new WebRequestBean();
                        requestBean.setId(dialog.getId() + "");
                        //点击的时候应该上传activity_id
                        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
                        String target_url = "";
                        String activityClass = "";
                        String param = "";
                        if ("1".equals(dialog.getTarget_url_type())) {
                            target_url = dialog.getTarget_url();
                        } else if ("2".equals(dialog.getTarget_url_type())) {
                            target_url = AppApi.getUrl(dialog.getTarget_url());
                        } else if ("3".equals(dialog.getTarget_url_type())) {
                            activityClass = dialog.getTarget_url();
                        } else if ("4".equals(dialog.getTarget_url_type())) {
                            param = dialog.getTarget_url();//游戏Id
                        }
                        try {
                            if (!TextUtils.isEmpty(target_url)) {
                                String u_id = String.valueOf(dialog.getId());
                                HuodongWebActivity.start(context, dialog.getLogin_require() == 2, dialog.getTarget_url_type().equals("1"), target_url, paramsBuild.getHttpParams().getUrlParams().toString(), u_id);
                            }
                            if (!TextUtils.isEmpty(activityClass)) {
                                Intent intent = new Intent();
                                intent.setClassName(context, activityClass);
                                startActivity(intent);
                            }
                            if (!TextUtils.isEmpty(param)) {
                                GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(param));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the dismiss listener, which shows the next queued notice.
                huodongDialog.dismiss();
            }
        });
    }
}
