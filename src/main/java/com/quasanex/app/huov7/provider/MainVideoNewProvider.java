/*
 * Renders a feed entry made of a title and a horizontal, page-snapping list of videos. A single
 * MainVideoView with its controller is moved into whichever inner item should play. Playback
 * starts when the user taps an item or, on Wi‑Fi, when scrolling settles on a fully visible item.
 * Pausing saves the item index and offset in SdkConstant statics, and the next play of that item
 * resumes from that offset. Every bind first releases the current player and then rebuilds the
 * list setup, so the provider's fields always describe the most recently bound entry.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.MainVideoAdapter;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.MainVideoBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.video.model.GameVideoBean;
import com.quasanex.app.huov7.video.view.MainVideoController;
import com.quasanex.app.huov7.view.MainVideoView;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.app.huov7.view.MyRecyclerView;
import com.game.sdk.SdkConstant;
import com.game.sdk.log.L;
import com.game.sdk.log.T;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class MainVideoNewProvider extends ItemViewProvider<MainVideoBean, MainVideoNewProvider.ViewHolder> {
    private String logTag;
    /**
     * 播放器
     */
    private MainVideoView videoView;
    /**
     * 播放器控制器
     */
    private MainVideoController videoController;
    /**
     * Replaced on every setupRecyclerView call; it drives the inner list and answers the
     * visible-position queries made in the scroll listener.
     */
    private LinearLayoutManager layoutManager;
    private Context context;
    private MainVideoAdapter adapter;
    /**
     * Points at the inner list of the most recently bound holder, and playVideoAt and the
     * idle-state handler look items up through it.
     */
    private RecyclerView recyclerView;
    /**
     * Created once and shared by every holder; it reads this provider's videos list to size its
     * margins.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * -1 means nothing is loaded. playVideoAt sets it, and releaseVideo resets it, while
     * pauseVideo keeps it.
     */
    protected int playingPosition = -1;//当前播放的位置
    /**
     * Set on each play tap and on each successful playVideoAt. Off Wi‑Fi it is compared with the
     * edge positions after a scroll settles.
     */
    protected int selectedPosition;//当前选中的位置 处于 加载 暂停 播放 三种状态下
    /**
     * Videos of the last bound entry, indexed by the inner adapter position;
     * ProviderItemDecoration uses its size to find the last item.
     */
    List<GameVideoBean> videos;
    /**
     * When nonzero, it becomes the height of each new holder's inner list; zero keeps the height
     * from the layout.
     */
    private int itemHeight;
    /**
     * The count only ever rises, so the mobile-data warning toast appears at most once per
     * provider instance.
     */
    private int wifiWarningCount;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        L.log(logTag, "onCreateViewHolder ==> 执行了");
        // Taken from the parent on each create; the player, the adapter, the layout manager and
        // the toasts all use it.
        context = parent.getContext();
        // Built lazily and only once, with a back-reference so it can read videos at layout time.
        if (itemDecoration == null) {
            ProviderItemDecoration decoration = new ProviderItemDecoration();
            decoration.provider = this;
            itemDecoration = decoration;
        }
        View itemView = inflater.inflate(R.layout.item_main_video_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        if (itemHeight != 0) {
            ViewGroup.LayoutParams layoutParams = viewHolder.rcl_main_video.getLayoutParams();
            // A view not yet attached to a parent may have no params, so new ones are built with
            // full width and the fixed height.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            } else {
                layoutParams.height = itemHeight;
            }
            viewHolder.rcl_main_video.setLayoutParams(layoutParams);
        }

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final MainVideoBean item) {
        // Stops whatever the previous entry was playing and resets playingPosition to -1 before
        // the fields are pointed at the new entry.
        releaseVideo();
        recyclerView = viewHolder.rcl_main_video;
        videos = item.getVideos();
        viewHolder.tv_title_name.setText(item.getTitle());

        setupRecyclerView();

    }

    /**
     * Must run after recyclerView and videos are set, because every step below reads them.
     */
    private void setupRecyclerView() {//初始化recyclerView

        // A fresh player and controller are created on each bind; the old player was already
        // released in onBindViewHolder.
        initVideoView();

        SnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException when a fling listener is already set,
        // which happens when a recycled list is bound again, so it is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);

        // The anonymous subclass only changes programmatic smooth scrolling; all other layout
        // behaviour comes from MyLinearLayoutManager.
        layoutManager = new MyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Reads the layoutManager field for the direction toward the target
                        // position.
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Returns 1 ms for any distance dx, so a smooth scroll finishes almost
                        // immediately.
                        return 1;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());

        // Adds the shared decoration only once per list, so rebinding a recycled holder does not
        // stack the offsets.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        // A new adapter per bind over the entry's videos; the listeners below are attached to it.
        adapter = new MainVideoAdapter(videos);
        recyclerView.setAdapter(adapter);
        adapter.setOnDesClickListener((bean,position) -> {
            // Pausing saves the progress and keeps playingPosition on the playing item, so a later
            // tap on it resumes it and a tap on another item loads that one.
            pauseVideo();
            // Opens the game detail screen for the tapped video, passing its game id, its URL and
            // a fixed metric key and label.
            GameDetailActivity.start(context, new MetricGameDetailParam().buildGameId(bean.getGameId()).buildVideoUrl(bean.getVideoUrl()).buildMetricKey("recommend_best_quality").buildMetricValue("画质优选"));
        });
        adapter.setOnPlayVideoListener(position -> {//点击开启播放
            // The warning shows only on the first tap made without Wi‑Fi; later taps skip it
            // because the count is no longer zero.
            if (!BaseAppUtil.isWifiConnected(context) && wifiWarningCount == 0) {
                T.show(context, "当前为非WIFI环境，请注意流量消耗");
                wifiWarningCount++;
            }
            playVideoAt(position);

            // Assigned even when playVideoAt found no laid-out view for the position and so
            // changed nothing.
            selectedPosition = position;
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops, which after the page snap means the list has
                // settled on a page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //移动结束
                    if (BaseAppUtil.isWifiConnected(context)) {
                        L.log(logTag, "mCurPos  ===>  " + playingPosition);
                        L.log(logTag, "SdkConstant.curMainVideoPosition  ===>  " + SdkConstant.curMainVideoPosition);
                        // On Wi‑Fi the first child in child order that is fully visible starts
                        // playing.
                        autoPlayVideo(recyclerView);
                    } else {
                        // Off Wi‑Fi nothing starts automatically; a playing selected video is
                        // released when its item is at either edge of the visible range. When only
                        // one item is visible, first equals last, so that item's video is released
                        // too.
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();

                        //如果当前播放的视频是显示在最头部（左边）和尾部（右边），逻辑上需要销毁视频
                        if ((selectedPosition == firstPosition || selectedPosition == lastPosition)
                                && videoView != null && videoView.isPlaying()) {
                            releaseVideo();
                        }
                    }
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {//在回收掉Holder后,释放视频
                // The item layout must contain fl_video_container, otherwise flContainer is null
                // and the next line throws.
                FrameLayout flContainer = view.findViewById(R.id.fl_video_container);
                // playVideoAt appends the shared player with addView, so it is compared as the
                // container's second child.
                View videoView = flContainer.getChildAt(1);
                // Released only when it is the shared player and not in full screen, so a
                // full-screen video keeps playing after its item scrolls away.
                if (videoView != null && videoView == MainVideoNewProvider.this.videoView && !MainVideoNewProvider.this.videoView.isFullScreen()) {
                    releaseVideo();
                }
            }
        });
    }

    /**
     * Tapping the loaded item resumes it. Another position releases the old video first, and
     * nothing starts if the target item is not laid out.
     */
    private void playVideoAt(int position) {
        //1 判断是否为当前点选视频
        if (playingPosition == position) {
            videoView.resume();
            return;
        } else if (playingPosition != -1) {
            releaseVideo();
        }

        // findViewByPosition returns null for a position that is not currently laid out; in that
        // case the method ends with playingPosition still at -1 when a release happened above.
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        L.log(logTag, "position ===> " + position);
        if (itemView != null) {
            // Relies on the item view's tag holding its MainVideoAdapter.ViewHolder; any other tag
            // would fail the cast.
            MainVideoAdapter.ViewHolder viewHolder = (MainVideoAdapter.ViewHolder) itemView.getTag();
            // Hides the item's start button while the player covers the container; the STATE_IDLE
            // handler shows it again.
            viewHolder.getCenterStart().setVisibility(View.GONE);

            FrameLayout flContainer = itemView.findViewById(R.id.fl_video_container);

            // A view can have only one parent, and addView throws if the player is still inside
            // the previous item's container.
            ViewParent videoViewParent = videoView.getParent();
            if (videoViewParent instanceof FrameLayout) {
                ((FrameLayout) videoViewParent).removeView(videoView);
            }
            flContainer.addView(videoView);
            L.log(logTag, "startPlay position ==> " + position);
            L.debug(logTag, "startPlay SdkConstant.curMainPlayPosition ==> " + SdkConstant.curMainPlayPosition);
            L.log(logTag, "startPlay SdkConstant.mVideoCurPlayPosition ==> " + SdkConstant.mVideoCurPlayPosition);
            videoView.setUrl(videos.get(position).getVideoUrl());
            videoView.setChangeScale(true);
            // A new ExoPlayer-backed factory is set on every play.
            videoView.setPlayerFactory(ExoMediaPlayerFactory.create(context));

            // Starts from the offset saved at the last pause if that pause was on this item.
            // Playback completion resets this offset to 0.
            videoView.skipPositionWhenPlay(position == SdkConstant.curMainVideoPosition ? (int) SdkConstant.curMainPlayPosition : 0);

            videoView.start();
            // Mute state is global in SdkConstant; both sound buttons on the controller are synced
            // to it.
            videoView.setMute(SdkConstant.isMute);
            videoController.getSoundControl().setSelected(SdkConstant.isMute);
            videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);

            // Both positions are recorded only after a successful start, and only this path sets
            // playingPosition.
            playingPosition = position;
            selectedPosition = position;
        }
    }

    /**
     * 自动播放视频
     */
    private void autoPlayVideo(RecyclerView view) {
        // An item counts as fully visible when its local visible rect spans the container's whole
        // width. For example, with a width of 900, a rect of 300..900 is clipped and skipped,
        // while 0..900 plays. Only the first match plays because of the break.
        if (view == null)
            return;
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = view.getChildAt(i);
            if (childView != null) {
                // Each child's tag must hold its MainVideoAdapter.ViewHolder, the same as in
                // playVideoAt.
                MainVideoAdapter.ViewHolder viewHolder = (MainVideoAdapter.ViewHolder) childView.getTag();
                Rect videoRect = new Rect();//播放器自己的尺寸
                viewHolder.getVideoContainer().getLocalVisibleRect(videoRect);
                int width = viewHolder.getVideoContainer().getWidth();
                if (videoRect.left == 0 && videoRect.right == width) {
                    L.log(logTag, "autoPlayVideo SdkConstant.curMainVideoPosition  ===>  " + SdkConstant.curMainVideoPosition);
                    L.log(logTag, "autoPlayVideo holder.position  ===>  " + viewHolder.position);
                    playVideoAt(viewHolder.position);
                    break;
                }
            }
        }
    }

    private void initVideoView() {
        // Global flags in SdkConstant mark the main feed as the active video source instead of the
        // top one.
        SdkConstant.mIsMainVideo = true;
        SdkConstant.mIsTopVideo = false;
        videoView = new MainVideoView(context);
        videoView.setLooping(true);

        videoController = new MainVideoController(context);
        videoView.setVideoController(videoController);

        videoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Completion clears the saved offset, so the next play of that item starts from 0.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    SdkConstant.curMainPlayPosition = 0;
                } else if (playState == VideoView.STATE_IDLE) {//释放播放器
                    if (videoView != null) {
                        ViewParent videoViewParent = videoView.getParent();
                        if (videoViewParent instanceof FrameLayout) {
                            ((FrameLayout) (videoViewParent)).removeView(videoView);
                        }
                        if (recyclerView != null) {
                            View itemView = recyclerView.getLayoutManager().findViewByPosition(playingPosition);
                            if (itemView != null) {
                                MainVideoAdapter.ViewHolder viewHolder = (MainVideoAdapter.ViewHolder) itemView.getTag();
                                viewHolder.getCenterStart().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Acts only while playing. It saves the item index and offset to SdkConstant and to the
     * player's progress manager, and keeps playingPosition so that a later tap on the same item
     * resumes it.
     */
    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            // Records that a video was playing when the pause happened.
            SdkConstant.isVideoPlaying = true;
            videoView.pause();
            // The player's tag stores the paused item index.
            videoView.setTag(playingPosition);
            SdkConstant.curMainVideoPosition = playingPosition;
            SdkConstant.curMainPlayPosition = videoView.getCurrentPosition();
            SdkConstant.mVideoCurPlayPosition = videoView.getCurrentPosition();
            VideoViewManager.getConfig().mProgressManager.saveProgress(videoView.getCurUrl(), videoView.getCurrentPosition());
            L.log(logTag, "pauseVideo 视频当前播放进度为 ===> " + (int) SdkConstant.mVideoCurPlayPosition);
        }
    }

    /**
     * Resets playingPosition even when no player exists, so the next playVideoAt call never takes
     * the resume path.
     */
    public void releaseVideo() {
        if (videoView != null)
            videoView.release();
        playingPosition = -1;
    }

    /**
     * Inner, non-static class; its two fields are filled by the generated binding when
     * ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.adxyz11.xyzapp.R.id.tv_title_name)
        TextView tv_title_name;
        @BindView(R.id.rcl_main_video)
        MyRecyclerView rcl_main_video;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
