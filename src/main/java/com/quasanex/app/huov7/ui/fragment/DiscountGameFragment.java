/*
 * Builds a scrollable discount-games list whose rows come from several independent requests, plus
 * one shared video player that moves between rows. A first-page load fires up to five requests:
 * banner games, an optional placeholder activity block, curated recommendations, first-release
 * games and page 1 of future games. Each success stores its result in a field and calls
 * rebuildItems, which rebuilds the whole list from all stored fields, so responses may arrive in
 * any order. Later pages only append future games. The shared video view is attached, released,
 * paused or resumed by scroll-idle checks, row detachment, EventBus events and the lazy
 * pause/resume hooks. It tracks currentPlayPosition and pendingPlayPosition across a trip to the
 * game detail screen, while a separate queue shows activity popups one after another with a
 * per-day "don't show again" list kept in SP.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.GlobalVideoViewInstance;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.DialogHuodongNoticeBean;
import com.quasanex.app.huov7.model.DialogHuodongNoticeResultBean;
import com.quasanex.app.huov7.model.DiscountGameAdResultBean;
import com.quasanex.app.huov7.model.DiscountGamePopEvent;
import com.quasanex.app.huov7.model.DiscountGameVideoEvent;
import com.quasanex.app.huov7.model.HuodongNoticeBean;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.model.MainRecommendListResultBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NewGameFirstReleaseDataBean;
import com.quasanex.app.huov7.model.NewGameFirstReleaseResultBean;
import com.quasanex.app.huov7.model.NewGameInfoProviderBean;
import com.quasanex.app.huov7.model.NewGameRecommendResultBean;
import com.quasanex.app.huov7.model.NewGameRecommendTopBean;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.model.SplitLine;
import com.quasanex.app.huov7.model.TitleBean;
import com.quasanex.app.huov7.model.UpdateKingkongEvent;
import com.quasanex.app.huov7.model.WebRequestBean;
import com.quasanex.app.huov7.newusergift.ui.AllUserGiftActivity;
import com.quasanex.app.huov7.provider.HolidayNoticeProvider;
import com.quasanex.app.huov7.provider.MainRecommendtListProvider;
import com.quasanex.app.huov7.provider.NewGameInfoProvider;
import com.quasanex.app.huov7.provider.NewGameRecentProviderNew;
import com.quasanex.app.huov7.provider.NewGameRecommendTopProvider;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;
import com.quasanex.app.huov7.provider.SplitLineNewProvider;
import com.quasanex.app.huov7.provider.TitleProvider;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.view.MainVideoView;
import com.quasanex.app.huov7.video.view.MainVideoController;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.log.SP;
import com.liang530.time.BaseTimeUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 携带视频播放的页面
 */
public class DiscountGameFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(R.id.recy_main_newgame)
    RecyclerView recy_main_newgame;
    @BindView(R.id.srf_main_newgame)
    SwipeRefreshLayout srf_main_newgame;
    @BindView(R.id.iv_newuser_welfare)
    ImageView iv_newuser_welfare;

    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list shared by the adapter and refreshHelper. rebuildItems clears it and hands fresh
     * rows to the helper, and every position-based lookup in this class (currentPlayPosition,
     * pendingPlayPosition, lastVisiblePosition - 2) indexes into it, so those positions refer to
     * whatever the list currently holds.
     */
    Items items = new Items();
    /**
     * Sent as the "offset" parameter with each future-games page request.
     */
    private int pageSize = 10;

    /**
     * Both lists are rendered by the same row type. rebuildItems marks newGameList rows as not
     * recent and futureGameList rows as recent, and that flag later picks the metric key used when
     * opening a game's detail screen.
     */
    private List<NewGameFirstReleaseDataBean> newGameList = new ArrayList<>();//新游首发
    private List<NewGameFirstReleaseDataBean> futureGameList = new ArrayList<>();//预约新游
    private NewGameRecommendTopBean recommendTopBean;//页面上方轮播内容


    /**
     * Raw list from the placeholder-activity response; huodongNoticeBean wraps it so it can be
     * placed in items as one row.
     */
    private ArrayList<HuodongNoticeBean> huodongNoticeList;//占位活动内容
    private HuodongNoticeBean huodongNoticeBean;//节日活动公告

    /**
     * Replaced only by a non-empty response, so a later empty or failed response leaves the
     * previous recommendations on screen.
     */
    private MainRecommendListResultBean mainRecommendResult;//精选折扣
    /**
     * Kept as a field because this provider runs its own video playback, which the fragment
     * pauses, resumes, auto-plays and releases alongside the shared videoView.
     */
    private MainRecommendtListProvider mainRecommendProvider;
    /**
     * Drives pull-to-refresh and load-more on srf_main_newgame, and requests data through
     * getPageData because this fragment is registered as its AdvRefreshListener.
     */
    private MVCSwipeRefreshHelper refreshHelper;

    /**
     * 活动弹窗的队列类型
     */
    public static int DIALOG_TYPE_HUODONG = 302;


    public static DiscountGameFragment newInstance() {
        return new DiscountGameFragment();
    }

    /**
     * Receives every String posted on the EventBus and reacts only to
     * LoginActivityV1.LOGIN_SUCCESS. It reloads the list unless the host activity is already
     * destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(String loginSuccess) {
        if (LoginActivityV1.LOGIN_SUCCESS.equals(loginSuccess)) {
            if (!getActivity().isDestroyed()) {
                refreshHelper.refresh();
            }
        }
    }

    /**
     * Counts popup events received. Only the first one (count 0) loads popup notices, and nothing
     * in this class resets the counter, so notices are fetched at most once per fragment instance.
     */
    private int popCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscountGamePopEvent(DiscountGamePopEvent event) {
        if (popCount <= 0) {
            loadPopupNotice();
        }
        popCount++;
    }

    /**
     * Pauses or resumes both players together: the shared row player and the recommendation
     * block's player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscountGameVideoEvent(DiscountGameVideoEvent event) {
        if (event.isPause()) {
            videoView.pause();
            mainRecommendProvider.pauseVideo();
        } else {
            videoView.resume();
            mainRecommendProvider.resumeWithProgress();
        }
    }

    /**
     * Reloads from page 1 after logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        refreshHelper.refresh();
    }

    /**
     * The welfare icon is shown only when the event asks for it and the module id is not 1. In
     * every other case it is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateKingkongEvent(UpdateKingkongEvent showEvent) {
        L.log("更新右下角新人福利图标" + showEvent.isShow());
        if (showEvent.isShow()) {
            if (AppModuleConfig.instance().getModuleId() == 1) {
                iv_newuser_welfare.setVisibility(View.GONE);
            } else {
                iv_newuser_welfare.setVisibility(View.VISIBLE);
            }
        } else {
            iv_newuser_welfare.setVisibility(View.GONE);
        }
    }

    /**
     * Paired with the register call in onCreateViewLazy. The isRegistered guard keeps this from
     * unregistering an instance that never registered.
     */
    @Override
    protected void onDestroyViewLazy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyViewLazy();
    }

    /**
     * Records whether the shared video was playing in the static SdkConstant.isVideoPlaying before
     * pausing. onResumeLazy reads that flag to decide between resuming and staying paused.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (videoView != null) {
            SdkConstant.isVideoPlaying = videoView.isPlaying();
            videoView.pause();
            mainRecommendProvider.pauseVideo();
        }
    }

    /**
     * Restores playback after the fragment becomes visible again. The branch depends on Wi-Fi, on
     * whether the video was playing at pause, and on whether a detail-screen trip left a pending
     * position. For example, with currentPlayPosition 5: tapping row 5 sets pending to 5, so the
     * same video resumes at the saved time; tapping row 7 sets pending to 7, so row 7's video is
     * attached instead and pending goes back to -1.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // On Wi-Fi, playback is restored only when the main tab and the home tab are both at index
        // 0. The non-Wi-Fi branch below has no such tab check.
        if (BaseAppUtil.isWifiConnected(context)) {//wifi 环境
            if (MainActivity.currentTab == 0 && HomeFragment.currentTabIndex == 0) {
                if (SdkConstant.isVideoPlaying) {
                    // Equal positions mean the user came back from the detail screen of the video
                    // that was already playing, so the same player resumes, seeks to the stored
                    // time and gets its mute state and both sound buttons restored.
                    if (currentPlayPosition == pendingPlayPosition) {
                        videoView.resume();
                        mainRecommendProvider.resumeWithProgress();
                        videoView.seekTo(SdkConstant.mVideoCurPlayPosition);//寻找之前playtime的位置
                        videoView.setMute(SdkConstant.isMute);
                        videoController.getSoundControl().setSelected(SdkConstant.isMute);
                        videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
                    } else {
                        // A different pending position means a different row was opened. That
                        // row's video is attached into the row view captured at click time, or the
                        // recommendation block auto-plays if that row holds it.
                        if (pendingPlayPosition != -1) {//满足点击跳转的逻辑
                            int pendingIndex = pendingPlayPosition;
                            Object obj = items.get(pendingIndex);
                            if (obj instanceof NewGameFirstReleaseDataBean) {
                                NewGameFirstReleaseDataBean dataBeans = (NewGameFirstReleaseDataBean) obj;
                                if (dataBeans.is_video() == 1) {
                                    attachVideo(dataBeans.getVideo().getVideoUrl(), playingItemView);
                                }
                            } else {//精品折扣的判断
                                if (obj instanceof MainRecommendListResultBean) {
                                    mainRecommendProvider.autoPlayIfVisible();
                                }
                            }
                            // Cleared so the next resume without a new detail trip takes the
                            // plain-resume path below.
                            pendingPlayPosition = -1;
                        } else {
                            videoView.resume();
                            mainRecommendProvider.resumeWithProgress();
                            videoView.seekTo(SdkConstant.mVideoCurPlayPosition);
                        }
                    }
                } else {
                    // Stays paused because it was not playing when the fragment paused. The
                    // current position is stored as the view's tag.
                    videoView.pause();
                    videoView.setTag(currentPlayPosition);
                }
            }
        } else {//非wifi环境
            // Mirrors the Wi-Fi logic without the tab check, and shows a mobile-data warning toast
            // before any resume or attach.
            if (currentPlayPosition == pendingPlayPosition) {
                if (SdkConstant.isVideoPlaying) {
                    com.game.sdk.log.T.show(context, "当前为非WIFI环境，请注意流量消耗");
                    videoView.resume();
                    mainRecommendProvider.resumeWithProgress();
                    videoView.seekTo(SdkConstant.mVideoCurPlayPosition);//寻找之前playtime的位置
                    videoView.setMute(SdkConstant.isMute);
                    videoController.getSoundControl().setSelected(SdkConstant.isMute);
                    videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
                } else {
                    videoView.pause();
                    videoView.setTag(currentPlayPosition);
                }
            } else {//非wifi环境的跳转逻辑
                // The pending row is attached only if a video was playing at pause. Either way the
                // pending position is cleared at the end.
                if (pendingPlayPosition != -1) {
                    if (SdkConstant.isVideoPlaying) {
                        com.game.sdk.log.T.show(context, "当前为非WIFI环境，请注意流量消耗");
                        //如果当前视频播放的话，则直接加载视频视图，并播放
                        Object obj = items.get(pendingPlayPosition);
                        if (obj instanceof NewGameFirstReleaseDataBean) {
                            NewGameFirstReleaseDataBean dataBeans = (NewGameFirstReleaseDataBean) obj;
                            if (dataBeans.is_video() == 1) {
                                attachVideo(dataBeans.getVideo().getVideoUrl(), playingItemView);
                            }
                        } else {//精品折扣的判断
                            if (obj instanceof MainRecommendListResultBean) {
                                mainRecommendProvider.autoPlayIfVisible();
                            }
                        }
                    }
                    pendingPlayPosition = -1;
                } else {
                    if (SdkConstant.isVideoPlaying) {
                        com.game.sdk.log.T.show(context, "当前为非WIFI环境，请注意流量消耗");
                        videoView.resume();
                        mainRecommendProvider.resumeWithProgress();
                        videoView.seekTo(SdkConstant.mVideoCurPlayPosition);
                    }
                }
            }
        }
    }

    /**
     * initRecyclerView uses the bound views and starts the first load, so it runs after
     * setContentView. EventBus registration comes before it so that events posted during setup are
     * delivered.
     */
    @Override
    protected void onCreateViewLazy(Bundle inState) {
        super.onCreateViewLazy(inState);
        setContentView(R.layout.fragment_discount_game);
        EventBus.getDefault().register(this);

        initRecyclerView();
    }

    /**
     * Wires the whole list in this order: welfare icon, row providers, layout manager, refresh
     * helper with the first load, detail-navigation listener, video player, scroll listener and
     * detach listener. The player is created after the first refresh is started but before any
     * listener that uses videoView can fire from user scrolling.
     */
    private void initRecyclerView() {
        // Hidden until an UpdateKingkongEvent asks for it to be shown.
        iv_newuser_welfare.setVisibility(View.GONE);
        //开启新人计划
        iv_newuser_welfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once logged in, the gift screen opens with true if the new-user task is already
                // started. Otherwise startNewUserTask runs first and opens the screen itself on
                // success. A failed login opens the gift screen with false.
                AuthLoginUtil.getInstance().checkLogin(context, new AuthLoginUtil.OnLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        if (SdkConstant.isStartTask) {
                            AllUserGiftActivity.start4(context, true);
                        } else {
                            startNewUserTask();
                        }
                    }

                    @Override
                    public void onLoginFailed(String data) {
                        AllUserGiftActivity.start4(context, false);
                    }
                });
            }
        });
        refreshHelper = new MVCSwipeRefreshHelper(srf_main_newgame);
        // Each bean class placed into items needs a provider registered here, otherwise the
        // adapter has no view type for it.
        adapter = new MultiTypeAdapter(items);
        adapter.applyGlobalMultiTypePool();
        adapter.register(SplitLine.class, new SplitLineNewProvider());
        adapter.register(TitleBean.class, new TitleProvider());
        adapter.register(NewGameRecommendTopBean.class, new NewGameRecommendTopProvider());
        adapter.register(HuodongNoticeBean.class, new HolidayNoticeProvider());
        // Kept in a field because the fragment controls this provider's video directly from
        // events, lifecycle hooks and scroll callbacks.
        mainRecommendProvider = new MainRecommendtListProvider(context, 1);
        adapter.register(MainRecommendListResultBean.class, mainRecommendProvider );
        adapter.register(NewGameInfoProviderBean.class, new NewGameInfoProvider());
        NewGameRecentProviderNew newGameRecentProvider = new NewGameRecentProviderNew();
        adapter.register(NewGameFirstReleaseDataBean.class, newGameRecentProvider);
        NoMoreDataProvider noMoreDataProvider = new NoMoreDataProvider();
        // Height of the no-more-data footer, converted from 60 dp to pixels.
        noMoreDataProvider.setHeight(BaseAppUtil.dip2px(context, 60.0F));
        adapter.register(NoMoreDataBean.class, noMoreDataProvider);

        //捕获布局时可能出现的越界异常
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

        recy_main_newgame.setLayoutManager(layoutManager);
        recy_main_newgame.setItemAnimator(new RecyclerViewNoAnimator());

        refreshHelper.setLoadMoreOffset(Integer.valueOf(4));
        refreshHelper.setAdapter(adapter);
        // Keeps up to 40 off-screen row views cached without rebinding, which also keeps their
        // bound video holders in their tags.
        recy_main_newgame.setItemViewCacheSize(40);
        refreshHelper.setAdvRefreshListener(this);
        // Starts the initial load as soon as the list is configured.
        refreshHelper.refresh();//自动刷新

        //近期折扣游戏详情进入
        newGameRecentProvider.setOnEnterDetailListener(new NewGameRecentProviderNew.OnEnterDetailListener() {
            @Override
            public void onEnterDetail(int position, NewGameFirstReleaseDataBean dataBean) {
                pendingPlayPosition = position;
                playingItemView = layoutManager.findViewByPosition(position);
                if (pendingPlayPosition == currentPlayPosition) {
                    //当点击的视频播放的视频是一个的时候, 需要记录播放的位置, 并更新到详情
                    VideoViewManager.getConfig().mProgressManager.saveProgress(videoView.getCurUrl(), videoView.getCurrentPosition());
                } else {
                    //当点击的视频和播放的视频不一样的时候, 更新播放和点击的视频位置为0
                    VideoViewManager.getConfig().mProgressManager.saveProgress(videoView.getCurUrl(), 0);
                    VideoViewManager.getConfig().mProgressManager.saveProgress(dataBean.getVideo().getVideoUrl(), 0);
                }
                GameDetailActivity.start(context, new MetricGameDetailParam()
                        .buildGameId(dataBean.getId())
                        .buildVideoUrl(dataBean.getVideo().getVideoUrl())
                        .buildMetricKey(dataBean.isRecent() ? "newgame_recent" : "newgame_today_publish")
                        .buildMetricValue((dataBean.isRecent() ? "近期折扣_" : "折扣首发_") + position));
            }
        });

        // Sets up videoView before the scroll and detach listeners are added, since both use it.
        initVideoPlayer();
        //监听recycleview滑动事件
        recy_main_newgame.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Walks every adapter position, not just attached children, and skips positions with
            // no laid-out view. The first video row whose container is fully visible (local
            // visible rect top 0 and bottom equal to its height) and whose label is non-empty gets
            // the player. The first recommendation row met instead triggers its own auto-play, and
            // either case ends the scan. For example, a 400 px container clipped so its visible
            // top is 120 is skipped.
            private void checkVisibleVideo(RecyclerView conView) {
                if (conView == null) {
                    return;
                }
                int childCount = layoutManager.getItemCount();
                L.log(TAG, "ChildCount:" + childCount);
                for (int i = 0; i < childCount; i++) {
                    //当前的View
                    View childView = layoutManager.findViewByPosition(i);
                    if (childView == null) {
                        continue;
                    }
                    // Providers store their ViewHolder in the row view's tag, and that is how the
                    // row type is recognised here.
                    if (childView.getTag() instanceof NewGameRecentProviderNew.ViewHolder) {
                        NewGameRecentProviderNew.ViewHolder viewHolder = (NewGameRecentProviderNew.ViewHolder) childView.getTag();
                        //获取视频容器的可见区域
                        Rect visibleRect = new Rect();
                        viewHolder.getVideoContainer().getLocalVisibleRect(visibleRect);
                        int visibleHeight = viewHolder.getVideoContainer().getHeight();
                        //视频容器完全可见时播放该视频
                        if (visibleRect.top == 0 && visibleRect.bottom == visibleHeight) {
                            if (!TextUtils.isEmpty(viewHolder.getLabel())) {
                                attachVideo(viewHolder.getLabel(), childView);
                                return;
                            }
                        }
                    } else if (childView.getTag() instanceof MainRecommendtListProvider.ViewHolder) {//添加精品折扣视频自动播放的支持
                        L.log("滑动到了-精品折扣");
                        mainRecommendProvider.autoPlayIfVisible();
                        return;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**wifi环境下，recycle滚动状态为停止状态时才自动播放视频*/
                if (newState == RecyclerView.SCROLL_STATE_IDLE && BaseAppUtil.isWifiConnected(context)) {

                    checkVisibleVideo(recyclerView);

                    // Reads the RecyclerView's own layout manager into a local that hides the
                    // field of the same name.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();

                    // Handles the end of the list, reached only when the last visible row is the
                    // final item and the last scroll went downward. The first idle stop there only
                    // increments idleScrollCount. A later one plays the row two above the end if
                    // it is a video row that is not already playing, then resets the count. For
                    // example, with 30 items and last visible 29, the second stop plays row 27.
                    if (childCount > 0 && lastVisiblePosition == (itemCount - 1) && scrollDy > 0) {
                        L.log(TAG, "已经到底部 mCurPos =====> " + currentPlayPosition);
                        L.log(TAG, "已经到底部 ===> " + lastVisiblePosition);
                        if (idleScrollCount > 0 && (currentPlayPosition != (lastVisiblePosition - 2))) {
                            if (items.get(lastVisiblePosition - 2) instanceof NewGameFirstReleaseDataBean) {
                                NewGameFirstReleaseDataBean dataBeans = (NewGameFirstReleaseDataBean) items.get(lastVisiblePosition - 2);
                                if (dataBeans.is_video() == 1) {//视频
                                    View itemView = layoutManager.findViewByPosition(lastVisiblePosition - 2);
                                    attachVideo(dataBeans.getVideo().getVideoUrl(), itemView);
                                    idleScrollCount = 0;
                                }
                            }
                        } else {
                            idleScrollCount++;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                //计算底部位置
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });

        //监听Item加载状态
        recy_main_newgame.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (view.getTag() instanceof NewGameRecentProviderNew.ViewHolder) {
                    FrameLayout videoViewContainer = view.findViewById(R.id.fl_video_container);
                    if (videoViewContainer != null) {
                        View candidateView = videoViewContainer.getChildAt(2);//获取容器中的 CacheVideoView
                        if (candidateView != null) {
                            if (candidateView == videoView && !videoView.isFullScreen()) {//当前的Item离开屏幕时，并且是当前正在播放的视频
                                releaseVideo();
                            }
                        }
                    }
                } else if (view.getTag() instanceof MainRecommendtListProvider.ViewHolder) {//精品折扣的视频释放
                    mainRecommendProvider.releaseVideo();
                }
            }
        });
    }

    /**
     * Row view captured when a detail screen is opened. onResumeLazy attaches the pending video
     * into it.
     */
    private View playingItemView;
    /**
     * The most recently created popup. The click handlers read this field when clicked, so they
     * dismiss whichever dialog it refers to at that moment.
     */
    private Dialog huodongDialog;

    /**
     * One shared player from GlobalVideoViewInstance. attachVideo moves it between row containers
     * by removing it from its current FrameLayout parent first.
     */
    private MainVideoView videoView;
    private MainVideoController videoController;
    /**
     * Written only by onScrolled and read by the idle handler to detect the bottom of the list.
     */
    private int lastVisiblePosition;
    private int scrollDy;
    /**
     * Counts idle stops at the bottom. A value above 0 lets the next stop play the row two above
     * the end.
     */
    private int idleScrollCount;

    /**
     * 播放的item位置
     */
    private int currentPlayPosition;
    /**
     * Checked by attachVideo to skip a repeat attach and to decide whether to release first.
     * releaseVideo clears it.
     */
    protected String currentVideoUrl = "";//表示当前播放的URL地址
    /**
     * A value of -1 means no row is waiting to play after a detail-screen trip.
     */
    private int pendingPlayPosition = -1;

    /**
     * Clicking the video opens the detail screen for the row at currentPlayPosition. It marks that
     * row pending and saves the current progress, so onResumeLazy takes the same-video path on
     * return. Rows that are not game beans are ignored.
     */
    private void initVideoPlayer() {
        videoView = GlobalVideoViewInstance.getVideoView(context);
        videoController = new MainVideoController(context);
        videoView.setVideoController(videoController);
        videoController.setOnVideoClickListener(() -> {
            //获取要跳转的特殊标记，播放的特殊标记，跳转的位置
            int tempPosition = currentPlayPosition;
            Object newGameBaseBeans = items.get(tempPosition);
            if (newGameBaseBeans instanceof NewGameFirstReleaseDataBean) {
                NewGameFirstReleaseDataBean dataBeans = (NewGameFirstReleaseDataBean) newGameBaseBeans;
                pendingPlayPosition = currentPlayPosition;
                playingItemView = layoutManager.findViewByPosition(pendingPlayPosition);
                String videoUrl = ((NewGameFirstReleaseDataBean) newGameBaseBeans).getVideo().getVideoUrl();
                VideoViewManager.getConfig().mProgressManager.saveProgress(videoView.getCurUrl(), videoView.getCurrentPosition());
                GameDetailActivity.start(context, new MetricGameDetailParam()
                        .buildGameId(dataBeans.getId())
                        .buildVideoUrl(videoUrl));
            }
        });
    }

    /**
     * 加载近期折扣的游戏
     *
     * @param page 页码
     */
    private void loadFutureGames(final int page) {
        // Page 1 replaces futureGameList and rebuilds the whole page. Later pages mark each bean
        // recent with a divider and append them through the helper. An empty later page appends a
        // NoMoreDataBean and reports page - 1; for example, an empty page 4 reports 3. An empty
        // page 1 rebuilds without clearing futureGameList, so earlier entries are shown again.
        HttpParams params = AppApi.getCommonHttpParams("game/special/futureGameList");
        params.put("page", page);
        params.put("offset", pageSize);
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("game/special/futureGameList"), params, new HttpJsonCallBackDialog<NewGameFirstReleaseResultBean>() {
            @Override
            public void onDataSuccess(NewGameFirstReleaseResultBean data) {
                srf_main_newgame.setRefreshing(false);
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    List<NewGameFirstReleaseDataBean> dataBeans = data.getData();
                    if (page == 1) {
                        futureGameList.clear();
                        futureGameList.addAll(dataBeans);
                        rebuildItems();
                    } else {
                        Items extraData = new Items();
                        for (NewGameFirstReleaseDataBean tmp : dataBeans) {
                            tmp.setShowDivider(true);
                            tmp.setRecent(true);
                        }
                        extraData.addAll(dataBeans);
                        L.log(DiscountGameFragment.this.TAG, "items.size ======>  " + items.size());
                        refreshHelper.resultLoadData(items, extraData, Integer.MAX_VALUE);
                    }
                } else {
                    if (page != 1) {
                        items.add(new NoMoreDataBean());
                        refreshHelper.resultLoadData(items, new ArrayList<>(), page - 1);
                    } else {
                        rebuildItems();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String resultJson) {
                super.onFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
                // On failure the helper gets null data and a null page, so no rows are added.
                refreshHelper.resultLoadData(items, null, null);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String resultJson) {
                super.onDataFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
                refreshHelper.resultLoadData(items, null, null);
            }
        });

    }


    /**
     * 加载占位消息
     *
     */
    private void loadPlaceholderAd() {
        // Uses a NetRequest bound to this fragment rather than RxVolleyUtil.
        HttpParams params = AppApi.getCommonHttpParams("activity/special/placeholderActivity");
        NetRequest request = NetRequest.request(this);
        request.setParams(params);

        request.execute(AppApi.getUrl("activity/special/placeholderActivity"), new HttpJsonCallBackDialog<DiscountGameAdResultBean>() {
            @Override
            public void onDataSuccess(DiscountGameAdResultBean data) {
                srf_main_newgame.setRefreshing(false);
                // Reset before the code check, so a successful response without code 200 or
                // without data removes the activity block on the rebuild. A network failure leaves
                // the old block in place.
                huodongNoticeBean = null;
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        huodongNoticeList = data.getData();
                        huodongNoticeBean = new HuodongNoticeBean();
                        huodongNoticeBean.setList(huodongNoticeList);
                    }
                }
                rebuildItems();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String resultJson) {
                super.onFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String resultJson) {
                super.onDataFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }
        });
    }


    /**
     * 加载Banner
     *
     */
    private void loadBannerGames() {
        // A non-null response replaces the banner row. A null response keeps the previous banner,
        // which is still shown by the rebuild.
        HttpParams params = AppApi.getCommonHttpParams("game/special/bannerGameList");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("game/special/bannerGameList"), params, new HttpJsonCallBackDialog<NewGameRecommendResultBean>() {
            @Override
            public void onDataSuccess(NewGameRecommendResultBean data) {
                srf_main_newgame.setRefreshing(false);
                if (data != null && data.getData() != null) {
                    recommendTopBean = new NewGameRecommendTopBean();
                    recommendTopBean.setRecommendBeans(data.getData());
                }
                rebuildItems();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String resultJson) {
                super.onFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String resultJson) {
                super.onDataFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }
        });
    }

    /**
     * 加载新品首发的游戏
     *
     */
    private void loadNewGames() {
        // The list is replaced only by a non-empty response, and the page is rebuilt either way.
        HttpParams params = AppApi.getCommonHttpParams("game/special/newGameList");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("game/special/newGameList"), params, new HttpJsonCallBackDialog<NewGameFirstReleaseResultBean>() {
            @Override
            public void onDataSuccess(NewGameFirstReleaseResultBean data) {
                srf_main_newgame.setRefreshing(false);
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    List<NewGameFirstReleaseDataBean> dataBeans = data.getData();
                    newGameList.clear();
                    newGameList.addAll(dataBeans);
                }
                rebuildItems();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String resultJson) {
                super.onFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String resultJson) {
                super.onDataFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }
        });
    }

    /**
     * 加载精品推荐的游戏
     *
     */
    private void loadFineGames() {
        // Same pattern as the other first-page loaders: the field is replaced only by a non-empty
        // result, and rebuildItems always follows a successful call.
        HttpParams params = AppApi.getCommonHttpParams("game/special/fineGameRecommend");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("game/special/fineGameRecommend"), params, new HttpJsonCallBackDialog<MainRecommendListResultBean>() {
            @Override
            public void onDataSuccess(MainRecommendListResultBean data) {
                srf_main_newgame.setRefreshing(false);
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    L.log(DiscountGameFragment.this.TAG, "首页初始化精品游戏:02 " + data.toString());
                    mainRecommendResult = data;
                }
                rebuildItems();
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String resultJson) {
                super.onFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String resultJson) {
                super.onDataFailure(errorNo, strMsg, resultJson);
                srf_main_newgame.setRefreshing(false);
            }
        });
    }

    /**
     * Holds one DIALOG_TYPE_HUODONG entry per fetched notice. Each poll in showNextDialog consumes
     * one entry, and showHuodongDialog advances dialogIndex once, which keeps queue and notice
     * list in step.
     */
    private Queue<Integer> dialogQueue = new LinkedList<>();//存放弹窗
    private ArrayList<DialogHuodongNoticeBean> dialogNotices = new ArrayList<>();//弹窗内容
    private int dialogIndex = 0;
    /**
     * Checkbox state of the popup currently being built, and whether it is suppressed for today.
     */
    private boolean dialogChecked = false;
    /**
     * Dash-separated list of notice ids the user chose not to see again, such as "-12-40". It is
     * persisted under "idString" in SP.
     */
    private String dismissedIds = "";//已经关闭了的id

    /**
     * 加载活动弹窗消息
     *
     */
    private void loadPopupNotice() {
        // Replaces the notice list, enqueues one entry per notice and starts the chain. Each
        // dismissal then shows the next popup. A failure does nothing beyond the base callback.
        HttpParams params = AppApi.getCommonHttpParams("activity/special/popupActivity");
        NetRequest request = NetRequest.request(this);
        request.setParams(params);

        request.execute(AppApi.getUrl("activity/special/popupActivity"), new HttpJsonCallBackDialog<DialogHuodongNoticeResultBean>() {
            @Override
            public void onDataSuccess(DialogHuodongNoticeResultBean data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        dialogNotices = data.getData();
                        L.log("活动弹框：", data.toString());
                        for (int i = 0; i < data.getData().size(); i++) {
                            dialogQueue.add(DIALOG_TYPE_HUODONG);
                        }
                        showNextDialog();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String resultJson) {
                super.onFailure(errorNo, strMsg, resultJson);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String resultJson) {
                super.onDataFailure(errorNo, strMsg, resultJson);
            }
        });
    }

    private void showNextDialog() {
        // Does nothing while either SdkConstant.isOnlyShowDeal or isOnlyShowVideo is set. Queued
        // entries remain for a later call.
        if (!SdkConstant.isOnlyShowDeal && !SdkConstant.isOnlyShowVideo) {
            if (!dialogQueue.isEmpty()) {
                //显示弹窗
                int type = dialogQueue.poll();
                L.log("队列类型：", "类型：" + type);
                if (type == DIALOG_TYPE_HUODONG) {
                    showHuodongDialog(dialogNotices.get(dialogIndex));
                }
            }
        }
    }

    /**
     * 重建页面内容
     */
    private void rebuildItems() {
        srf_main_newgame.setRefreshing(false);
        // Cleared immediately, even when the hand-off below is deferred.
        items.clear();
        Items tempItems = new Items();

        if (recommendTopBean != null && recommendTopBean.getRecommendBeans() != null && recommendTopBean.getRecommendBeans().size() > 0) {//游戏轮播图
            tempItems.add(recommendTopBean);
            tempItems.add(new SplitLine());
        }

        if (huodongNoticeBean != null && huodongNoticeBean.getList() != null && huodongNoticeBean.getList().size() > 0) {//节日活动公告
            tempItems.add(huodongNoticeBean);
            tempItems.add(new SplitLine());
        }

        if (mainRecommendResult != null && mainRecommendResult.getData() != null && mainRecommendResult.getData().size() > 0) {//精品折扣
            tempItems.add(mainRecommendResult);
        }

        if (newGameList != null && newGameList.size() > 0) {//新品首发
            tempItems.add(new TitleBean("0.1折首发"));
            for (int i = 0; i < newGameList.size(); i++) {
                NewGameFirstReleaseDataBean tmp = newGameList.get(i);
                if (i == 0) {
                    tmp.setShowDivider(false);
                } else {
                    tmp.setShowDivider(true);
                }
                tmp.setRecent(false);
                tempItems.add(tmp);
            }
        }

        if (futureGameList != null && futureGameList.size() > 0) {//预约新游
            tempItems.add(new TitleBean("0.1折新游"));
            for (int i = 0; i < futureGameList.size(); i++) {
                NewGameFirstReleaseDataBean tmp = futureGameList.get(i);
                if (i == 0) {
                    tmp.setShowDivider(false);
                } else {
                    tmp.setShowDivider(true);
                }
                tmp.setRecent(true);
                tempItems.add(tmp);
            }
        }

        // Changing adapter data while the RecyclerView computes layout throws
        // IllegalStateException, so in that case the hand-off is posted to run after the current
        // layout pass.
        if (recy_main_newgame.isComputingLayout()) {
            recy_main_newgame.post(() -> {
                if (tempItems.size() < 10) {
                    refreshHelper.resultLoadData(items, tempItems, 1);
                } else {
                    refreshHelper.resultLoadData(items, tempItems, Integer.MAX_VALUE);
                }
            });
        } else {
            if (tempItems.size() < 10) {
                refreshHelper.resultLoadData(items, tempItems, 1);
            } else {
                refreshHelper.resultLoadData(items, tempItems, Integer.MAX_VALUE);
            }
        }
    }

    /**
     * 在指定的Item视图中播放视频
     *
     * @param url  视频地址
     * @param view 包含视频容器的Item视图
     */
    private void attachVideo(String url, View view) {
        //1. 如果正在播放的是同一个url，返回不做操作
        if (TextUtils.equals(currentVideoUrl, url)) {
            // An attach for the URL already playing is skipped, so repeated idle scrolls do not
            // restart it.
            return;
        }
        //2. 如果播放视频的容器不存在，返回不做操作
        if (view == null) {
            // A null row view, for example one not laid out when a detail screen was opened,
            // leaves playback unchanged.
            return;
        }
        //3.如果不为空，则说明有其他视频是播放的，先释放
        if (!TextUtils.isEmpty(currentVideoUrl)) {
            // Releases the previous video before the shared view is moved into the new row.
            releaseVideo();
        }

        //4.直接播放
        FrameLayout videoViewContainer = view.findViewById(R.id.fl_video_container);
        //一定要移除 videoView,要不然无法添加到其它界面（会报错）
        if (videoView.getParent() instanceof FrameLayout) {
            ((FrameLayout) videoView.getParent()).removeView(videoView);
        }
        //将CacheVideoView放置到播放的容器中
        videoViewContainer.addView(videoView);
        // Configures and starts the shared player. skipPositionWhenPlay uses the progress saved
        // for this URL, so a video continues where the detail screen or an earlier play left it.
        videoView.setUrl(url);
        videoView.setChangeScale(true);
        videoView.setPlayerFactory(ExoMediaPlayerFactory.create(context));
        //设置上次播放的位置
        videoView.skipPositionWhenPlay((int) VideoViewManager.getConfig().mProgressManager.getSavedProgress(url));
        videoView.start();
        // Reapplies the global mute flag to the player and both sound buttons after every start.
        videoView.setMute(SdkConstant.isMute);
        videoController.getSoundControl().setSelected(SdkConstant.isMute);
        videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
        // Recorded so a repeat attach for this URL returns early.
        currentVideoUrl = url;

        //当前播放index的处理
        for (int i = 0; i < items.size(); i++) {
            // Sets currentPlayPosition to the first game row whose video URL equals this URL. For
            // example, a match at index 9 sets it to 9. With no match, the previous value stays.
            Object obj = items.get(i);
            if (obj instanceof NewGameFirstReleaseDataBean) {
                NewGameFirstReleaseDataBean newGameFirstReleaseDataBean = (NewGameFirstReleaseDataBean) obj;
                if (newGameFirstReleaseDataBean.getVideo().getVideoUrl().equals(url)) {
                    currentPlayPosition = i;
                    L.log(TAG, "mCurPos =====> " + currentPlayPosition);
                    break;
                }
            }
        }
    }

    /**
     * Frees the player but leaves the view in its current container. Clearing currentVideoUrl lets
     * the next attachVideo proceed for any URL, including the same one.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
        currentVideoUrl = "";
    }

    @Override
    public void getPageData(int index) {
        if (index == 1) {//第一页的时候, 才会去加载轮播图, 精品折扣,新品首发等信息
            loadBannerGames();
            if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.DISCOUNT_PAGE_PLACEHOLDER)) {
                loadPlaceholderAd();
            }
            loadFineGames();
            loadNewGames();
        }
        loadFutureGames(index);
    }

    /**
     * 开通新人计划
     */
    private void startNewUserTask() {
        // Posts an empty BaseRequestBean as JSON, with the callback built from the same params'
        // auth key. On success it sets SdkConstant.isStartTask, reports the metric, posts
        // UpdateKingkongEvent(true) (which this fragment also receives, to show the icon) and
        // opens the gift screen. On failure it logs and toasts the message. Toasts and loading UI
        // from the callback are turned off.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<Object> startTask = new HttpCallbackDecode<Object>(context, httpParamsBuild.getAuthkey(), true) {
            @Override
            public void onDataSuccess(Object data) {
                //开通任务成功
                SdkConstant.isStartTask = true;
                AddMobClickUtill.reportMetricEvent(MetricEventEnum.NEW_USER_WELFARE_OPEN_COUNT);
                EventBus.getDefault().post(new UpdateKingkongEvent(true));
                AllUserGiftActivity.start4(DiscountGameFragment.this.context, true);
            }

            @Override
            public void onFailure(String t, String strMsg) {
                L.log(DiscountGameFragment.this.TAG, t + " " + strMsg);
                com.game.sdk.log.T.show((Context) DiscountGameFragment.this.context, (CharSequence) strMsg);
            }

            @Override
            public void onDataSuccess(Object data, String code, String msg) {
                super.onDataSuccess(data, code, msg);
            }
        };
        startTask.setShowTs(false);
        startTask.setLoadingCancel(false);
        startTask.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("freshman/startTask"), httpParamsBuild.getHttpParams(), startTask);
    }

    /**
     * 显示活动弹窗
     *
     * @param notice 弹窗内容
     */
    private void showHuodongDialog(DialogHuodongNoticeBean notice) {
        // Incremented first so the next showNextDialog reads the following notice, even when this
        // one ends up suppressed.
        dialogIndex++;
        //获取当前点击之后的存的时间
        long lastTime = SP.getLong("dialog_close_time", 0L);
        //判断是否是一天
        boolean isOneday = BaseTimeUtil.isSameDay(lastTime, System.currentTimeMillis());
        //看看是否点过不再提示
        dismissedIds = SP.getString("idString", "");//已经关闭了的活动的id
        // Suppresses the popup only if the last checkbox toggle was today and the id appears in
        // the list. The id is matched with dashes on both sides so that, in "-12-40-", id 4 does
        // not match but 40 does. A different day, including a never-stored time of 0, clears the
        // stored list.
        if (isOneday && (dismissedIds + "-").contains("-" + notice.getId() + "-")) {//表示已经点击了不再提示且没过一天
            dialogChecked = true;
        } else {
            if (!isOneday) {//如果不是一天
                SP.putString("idString", "").commit();
                dismissedIds = "";
            }
            dialogChecked = false;
        }

        //初始化Show dialog subview
        View huodongView = LayoutInflater.from(context).inflate(R.layout.huodong_dialog, null);

        ImageView iv_huodong = huodongView.findViewById(R.id.iv_huodong);
        ImageView iv_close = huodongView.findViewById(R.id.iv_close);
        if (context != null) {
            Glide.with((Context) context).load(notice.getImage()).into(iv_huodong);
        }

        final ImageView checkIcon = huodongView.findViewById(R.id.iv_check);
        LinearLayout ll_check = huodongView.findViewById(R.id.ll_check);
        if (dialogChecked) {
            GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_check);
        } else {
            GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_uncheck);
        }
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle adds or removes this notice's id and saves both the list and the
                // current time. Toggling therefore also restarts the same-day window for every
                // stored id. Removing 40 from "-12-40" gives "-12-" and then "-12" once the
                // trailing dash is stripped.
                dialogChecked = !dialogChecked;
                if (dialogChecked) {
                    GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_check);
                    if (!(dismissedIds + "-").contains("-" + notice.getId() + "-")) {
                        dismissedIds = dismissedIds + "-" + notice.getId();
                    }
                } else {
                    GlideUtils.loadResource(checkIcon, R.drawable.home_dialog_uncheck);
                    if ((dismissedIds + "-").contains("-" + notice.getId() + "-")) {
                        dismissedIds = (dismissedIds + "-").replace("-" + notice.getId() + "-", "-").replaceAll("-$", "");
                    }
                }
                L.log("当前存储的id：" + dismissedIds);

                //点击不再提示，存储的是当前时间，以及要忽略的活动id
                SP.putLong("dialog_close_time", System.currentTimeMillis()).commit();
                SP.putString("idString", dismissedIds).commit();
            }
        });

        //初始化弹窗
        huodongDialog = new Dialog(context, R.style.dialog_bg_style);
        huodongDialog.setContentView(huodongView);
        // The popup can only be closed with the close button or by tapping the image. Every
        // dismissal chains to the next queued popup.
        huodongDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = huodongDialog.getWindow();
        huodongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //弹窗消失，显示下一个弹窗
                showNextDialog();
            }
        });

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = (int) (BaseAppUtil.getDeviceHeight(context) * 0.7);
        layoutParams.width = (int) (BaseAppUtil.getDeviceWidth(context) * 0.8);

        //展示弹窗
        if (!dialogChecked) {
            huodongDialog.show();
        } else {
            showNextDialog();
        }

        //活动点击
        iv_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果快速点击两次
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // 弹窗点击的事件
                AddMobClickUtill.reportActivityDialogClick();
                if (notice.getLogin_require() == 2) {
                    AuthLoginUtil.getInstance().checkLogin(context, new AuthLoginUtil.OnLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            huodongDialog.dismiss();
                            WebRequestBean request = new WebRequestBean();
                            request.setId(String.valueOf(notice.getId()));
                            HttpParamsBuild httpParams = new HttpParamsBuild(GsonUtil.getGson().toJson(request));
                            String url = "";
                            String cls = "";
                            String gameID = "";  //游戏详情类型
                            if ("1".equals(notice.getTarget_url_type())) {
                                url = notice.getTarget_url();
                            } else if ("2".equals(notice.getTarget_url_type())) {
                                url = AppApi.getUrl(notice.getTarget_url());
                            } else if ("3".equals(notice.getTarget_url_type())) {
                                cls = notice.getTarget_url();
                            } else if ("4".equals(notice.getTarget_url_type())) {
                                gameID = notice.getTarget_url();
                            }
                            // Any exception thrown while starting the target screen, for example
                            // from an unknown class name, is caught and ignored.
                            try {
                                if (!TextUtils.isEmpty(url)) {
                                    String id = String.valueOf(notice.getId());
                                    HuodongWebActivity.start(context, notice.getLogin_require() == 2, notice.getTarget_url_type().equals("1"), url, httpParams.getHttpParams().getUrlParams().toString(), id);
                                }
                                if (!TextUtils.isEmpty(cls)) {
                                    Intent intent = new Intent();
                                    intent.setClassName(context, cls);
                                    startActivity(intent);
                                }
                                if (!TextUtils.isEmpty(gameID)) {//游戏详情页面跳转
                                    GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(gameID));
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onLoginFailed(String data) {
                            // The popup stays open while the login flow runs.
                            AuthLoginUtil.getInstance().login(context, false);
                        }
                    });
                } else {
                    huodongDialog.dismiss();
                    WebRequestBean request = new WebRequestBean();
                    request.setId(String.valueOf(notice.getId()));
                    HttpParamsBuild httpParams = new HttpParamsBuild(GsonUtil.getGson().toJson(request));
                    String url = "";
                    String cls = "";
                    String gameID = "";  //游戏详情类型
                    if ("1".equals(notice.getTarget_url_type())) {
                        url = notice.getTarget_url();
                    } else if ("2".equals(notice.getTarget_url_type())) {
                        url = AppApi.getUrl(notice.getTarget_url());
                    } else if ("3".equals(notice.getTarget_url_type())) {
                        cls = notice.getTarget_url();
                    } else if ("4".equals(notice.getTarget_url_type())) {
                        gameID = notice.getTarget_url();
                    }
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            String id = String.valueOf(notice.getId());
                            HuodongWebActivity.start(context, notice.getLogin_require() == 2, notice.getTarget_url_type().equals("1"), url, httpParams.getHttpParams().getUrlParams().toString(), id);
                        }
                        if (!TextUtils.isEmpty(cls)) {
                            Intent intent = new Intent();
                            intent.setClassName(context, cls);
                            startActivity(intent);
                        }
                        if (!TextUtils.isEmpty(gameID)) {//游戏详情页面跳转
                            GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(gameID));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        //关闭按钮
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the dismiss listener, which shows the next queued popup.
                huodongDialog.dismiss();
            }
        });
    }
}
