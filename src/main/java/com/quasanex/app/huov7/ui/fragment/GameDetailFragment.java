/*
 * Shows one game's detail page: a horizontal media strip whose first item can hold an autoplaying
 * video, header facts, a star-score breakdown, up to three comments, a recommended-games grid, a
 * discount sheet and a reply popup. onCreateViewLazy inflates the layout, registers for EventBus
 * and runs initViews, which reads the gameId argument, wires the lists and click handlers, and
 * starts the comment and score requests unless the game is a preorder. The host then calls
 * bindGameDetail to fill the header and build the media list, which creates the shared player
 * through initGameImages, and bindLikeGames to fill the grid. Playback is started and paused from
 * scroll listeners, EventBus events and onResumeLazy. Mute, playing state and position are kept in
 * static SdkConstant fields that other screens can also read and write.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.GameDetailTypeAdapter;
import com.quasanex.app.huov7.adapter.GameLabelAdapter;
import com.quasanex.app.huov7.adapter.GameMediaAdapter;
import com.quasanex.app.huov7.adapter.LikeGameAdapter;
import com.quasanex.app.huov7.adapter.ScoreDetailAdapter;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.comment.adapter.CommentListProvider;
import com.quasanex.app.huov7.comment.model.CommentBean;
import com.quasanex.app.huov7.comment.model.CommentListResultBean;
import com.quasanex.app.huov7.comment.model.CommitReplyRequestBean;
import com.quasanex.app.huov7.comment.model.GameDetailSwitchTabEvent;
import com.quasanex.app.huov7.comment.ui.CommentOfReplyListActivity;
import com.quasanex.app.huov7.comment.ui.view.InputCommentPop;
import com.quasanex.app.huov7.feedback.ui.HelpAndFeedbackActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.CommentScoreDetailBean;
import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.model.GameBeanList;
import com.quasanex.app.huov7.model.GameDetailReservationEvent;
import com.quasanex.app.huov7.model.GameDetailTopVideoEvent;
import com.quasanex.app.huov7.model.GameVipInfoBean;
import com.quasanex.app.huov7.model.MediaResource;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.OptStatusBean;
import com.quasanex.app.huov7.model.ScoreDetailResultBean;
import com.quasanex.app.huov7.ui.GameCouponActivity;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.GameGiftActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.ui.dialog.GameDetailDialogUtil;
import com.quasanex.app.huov7.ui.dialog.StartServerDialogUtil;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.DateUtil;
import com.quasanex.app.huov7.util.GameDetailPermissionListDialogUtil;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.video.view.MainVideoController;
import com.quasanex.app.huov7.view.BetterRecyclerView;
import com.quasanex.app.huov7.view.MainVideoView;
import com.quasanex.app.huov7.view.MyGridLayoutManager;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.time.BaseTimeUtil;
import com.liang530.utils.BaseTextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Work is done in the lazy callbacks of AutoLazyFragment: onCreateViewLazy, onResumeLazy,
 * onPauseLazy and onDestroyViewLazy.
 */
public class GameDetailFragment extends AutoLazyFragment {
    /**
     * Views are bound by ButterKnife from fragment_game_detail, so each id here must exist in that
     * layout.
     */
    @BindView(R.id.rcy_hot_comment)
    RecyclerView rcy_hot_comment;

    @BindView(R.id.iv_game_img)
    ImageView iv_game_img;

    /**
     * This id constant comes from a different generated R class than most fields, so the inflated
     * layout must hold a view with that same id value.
     */
    @BindView(com.adxyz11.xyzapp.R.id.tv_game_name)
    TextView tv_game_name;

    @BindView(R.id.tv_game_name_Suffix)
    TextView tv_game_name_Suffix;

    @BindView(com.adxyz11.xyzapp.R.id.tv_game_des)
    TextView tv_game_des;

    @BindView(R.id.recycler_like)
    RecyclerView recyclerLike;

    @BindView(R.id.tv_graded)
    TextView tv_graded;

    @BindView(R.id.rlv_game_category)
    RecyclerView rlv_game_category;

    @BindView(R.id.tv_discount_num)
    TextView tv_discount_num;

    /**
     * Holds the per-star score rows; its layout manager and adapter are set anew on each
     * loadScoreDetails response.
     */
    @BindView(com.wu.media.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_game_version)
    TextView tv_game_version;

    @BindView(R.id.tv_game_size)
    TextView tv_game_size;
    @BindView(R.id.tv_click_feedback)
    TextView tv_click_feedback;

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @BindView(R.id.tv_check_privaty_page)
    TextView tv_check_privaty_page;

    @BindView(R.id.tv_checkpermissonlist)
    TextView tv_checkpermissonlist;
    /**
     * Set by bindGameDetail to an empty string when no privacy page is given; the privacy click
     * handler treats empty as "no page".
     */
    String privacyUrl;

    /**
     * Media strip; when the game has a video, item 0 is the video and every later item is a
     * screenshot.
     */
    @BindView(R.id.rcy_game_imgs)
    BetterRecyclerView rcyGameImgs;

    @BindView(R.id.rcy_tag)
    RecyclerView rcy_tag;

    @BindView(R.id.rl_start_server_container)
    View rl_start_server_container;
    @BindView(R.id.tv_start_server_time)
    TextView tv_start_server_time;

    @BindView(R.id.ll_coupon_container)
    View ll_coupon_container;

    @BindView(R.id.ll_gift_container)
    View ll_gift_container;

    @BindView(R.id.ll_like_game_container)
    View ll_like_game_container;

    @BindView(R.id.ll_container)
    View ll_container;

    @BindView(R.id.rl_reservation_count_container)
    View rl_reservation_count_container;

    @BindView(R.id.tv_played_count)
    TextView tv_played_count;

    @BindView(R.id.tv_reservation_count)
    TextView tv_reservation_count;

    @BindView(R.id.nsv_detail_container)
    NestedScrollView nsv_detail_container;

    @BindView(R.id.tv_score_title)
    TextView tv_score_title;

    @BindView(R.id.tv_first_publish_time)
    TextView tv_first_publish_time;

    @BindView(R.id.ll_comment_container)
    View ll_comment_container;
    @BindView(com.adxyz11.xyzapp.R.id.rl_score_container)
    View rl_score_container;
    @BindView(R.id.ll_more_comment)
    View ll_more_comment;
    @BindView(com.adxyz11.xyzapp.R.id.tv_score_count)
    TextView tv_score_count;
    @BindView(com.adxyz11.xyzapp.R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.ll_game_introduce_title)
    View ll_game_introduce_title;

    /**
     * Renders the shared items list through commentListProvider; built in initViews.
     */
    MultiTypeAdapter commentAdapter;
    /**
     * Single player instance, moved into whichever item container is playing; created by
     * initVideoView and null until media exists.
     */
    private MainVideoView mainVideoView;
    private MainVideoController mainVideoController;
    private GameMediaAdapter mediaAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holder last read from an item view's tag by startVideoAt or playOrShowCover.
     */
    private GameMediaAdapter.VideoViewHolder videoViewHolder;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Kept in a field so that a second initGameImages call can remove the old listener before
     * adding a new one, instead of stacking them.
     */
    private RecyclerView.OnScrollListener mediaScrollListener;
    private RecyclerView.OnChildAttachStateChangeListener mediaAttachListener;
    /**
     * Gate for startVideoAt; true only when bindGameDetail got a non-empty video URL.
     */
    private boolean hasVideo = false;
    /**
     * Shared with GameMediaAdapter and the strip's item decoration, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList<MediaResource> mediaList = new ArrayList<>();
    private String gameId = null;
    private String gameName = null;
    private String gameNameSuffix = null;
    private String gameDesc;

    InputCommentPop inputCommentPop;

    /**
     * Same list instance as the LikeGameAdapter built in initViews; bindLikeGames refills it in
     * place.
     */
    private List<GameBean> likeGames = new ArrayList<>();
    @BindView(R.id.ll_discount_view)
    View ll_discount_view;
    Dialog discountDialog;
    private boolean isPreorder = false;

    /**
     * Discounts are stored in tenths: 85 is shown as 8.5. All three stay 0 until bindGameDetail
     * finds discount info, and showDiscountDialog reads them.
     */
    private int firstChargeDiscount = 0;
    private int chargeDiscount = 0;//平台续充折扣
    private int flbPercent = 0;//福利币可抵扣比例


    private CommentListProvider commentListProvider;

    /**
     * Backing list of commentAdapter; loadComments puts at most three CommentBean entries here.
     */
    Items items = new Items();
    /**
     * After a score response, holds a row for each star from 1 to 5, sorted by star, with missing
     * stars filled with 0.
     */
    private List<CommentScoreDetailBean> scoreDetails = new ArrayList<>();

    /**
     * vipInfoList, onlineWelfare and gameDesc are copied from the bean by bindGameDetail and
     * passed to the game detail dialog.
     */
    private ArrayList<GameVipInfoBean> vipInfoList;
    private String onlineWelfare = "";

    /**
     * Moves the shown reservation count by one. It reads the current label, so the label must hold
     * a plain integer, which bindGameDetail writes from getPrebookCount; "12" becomes "13" on add
     * and "11" on remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGameDetailReservationEvent(GameDetailReservationEvent event) {
        String countStr = tv_reservation_count.getText().toString();
        if (event.isAdd()) {
            tv_reservation_count.setText(String.valueOf(Integer.parseInt(countStr) + 1));
        } else {
            tv_reservation_count.setText(String.valueOf(Integer.parseInt(countStr) - 1));
        }
    }

    /**
     * Acts only when the visible range is exactly items 0 to 1, the same check the scroll
     * listeners use before starting item 0. layoutManager is null until initGameImages has run.
     * onResumeLazy posts this event with onPause false to resume playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(GameDetailTopVideoEvent event) {
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == 0 && last == 1) {
            if (event.isOnPause()) {
                pauseVideo();
            } else {
                startVideoAt(0);
            }
        }
    }

    /**
     * The gameId stored here is read back in initViews; bindGameDetail later overwrites it with
     * the bean's id.
     */
    public static GameDetailFragment newInstance(String gameId) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Requests page 1 with 20 entries for topic type 1, but keeps only the first three. Runs
        // from initViews and again after a successful reply.
        HttpParams params = AppApi.getCommonHttpParams("comment/list");
        params.put("topic_id", gameId);
        params.put("topic_type", 1);
        params.put("page", 1);
        params.put("offset", 20);

        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(
                AppApi.getUrl("comment/list"),
                new HttpJsonCallBackDialog<CommentListResultBean>() {
                    @Override
                    public void onDataSuccess(CommentListResultBean data) {
                        // A preorder game, or missing or empty data, hides the whole comment section
                        // instead of showing an empty list.
                        if (isPreorder || data == null || data.getData() == null || data.getData().getList() == null || data.getData().getList().size() <= 0) {
                            ll_comment_container.setVisibility(View.GONE);
                            return;
                        }

                        ll_comment_container.setVisibility(View.VISIBLE);
                        List<CommentBean> dataList = new ArrayList<>();
                        // Lists of three or fewer are kept whole; with five entries, only indices
                        // 0, 1 and 2 are kept.
                        if (data.getData().getList().size() <= 3) {
                            dataList.addAll(data.getData().getList());
                        } else {
                            dataList.add(data.getData().getList().get(0));
                            dataList.add(data.getData().getList().get(1));
                            dataList.add(data.getData().getList().get(2));
                        }

                        // items is the same instance held by commentAdapter, so it is cleared and
                        // refilled in place before notifying.
                        items.clear();
                        items.addAll(dataList);
                        commentAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String code) {
                        // A network failure hides the section; onDataFailure below leaves the
                        // visibility as it was.
                        ll_comment_container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDataFailure(int errorNo, String strMsg, String code) {
                    }
                });
    }


    /**
     * Fetches the star breakdown and always shows five rows, one per star from 1 to 5.
     */
    private void loadScoreDetails() {
        HttpParams params = AppApi.getCommonHttpParams("game/scoreDetail");
        params.put("gameId", gameId);

        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(
                AppApi.getUrl("game/scoreDetail"),
                new HttpJsonCallBackDialog<ScoreDetailResultBean>() {
                    @Override
                    public void onDataSuccess(ScoreDetailResultBean data) {
                        // With no data, five zero rows are built for stars 1 to 5.
                        if (data == null || data.getData() == null || data.getData().size() <= 0) {
                            scoreDetails.clear();
                            for (int i = 1; i <= 5; i++) {
                                scoreDetails.add(new CommentScoreDetailBean(i, 0.0F));
                            }
                        } else {
                            scoreDetails.clear();
                            scoreDetails.addAll(data.getData());
                            // Collects the stars the server returned so missing ones can be added.
                            // Example: rows for stars 5 and 3 get zero rows for 1, 2 and 4 added,
                            // and the sort below orders them 1, 2, 3, 4, 5.
                            List<Integer> dataList = new ArrayList<>();
                            for (CommentScoreDetailBean bean : scoreDetails) {
                                dataList.add(bean.getScore());
                            }
                            // fill in missing star levels with zero
                            if (!dataList.contains(1)) {
                                scoreDetails.add(new CommentScoreDetailBean(1, 0.0F));
                            }
                            if (!dataList.contains(2)) {
                                scoreDetails.add(new CommentScoreDetailBean(2, 0.0F));
                            }
                            if (!dataList.contains(3)) {
                                scoreDetails.add(new CommentScoreDetailBean(3, 0.0F));
                            }
                            if (!dataList.contains(4)) {
                                scoreDetails.add(new CommentScoreDetailBean(4, 0.0F));
                            }
                            if (!dataList.contains(5)) {
                                scoreDetails.add(new CommentScoreDetailBean(5, 0.0F));
                            }
                        }


                        // Sorts ascending by star; subtraction cannot overflow for values between
                        // 1 and 5.
                        Collections.sort(scoreDetails, (o1, o2) -> (o1.getScore() - o2.getScore()));

                        // Each response installs a new layout manager and adapter over
                        // scoreDetails rather than notifying an existing adapter.
                        recyclerView.setLayoutManager(new MyLinearLayoutManager(GameDetailFragment.this.context));
                        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
                        ScoreDetailAdapter scoreDetailAdapter = new ScoreDetailAdapter(scoreDetails);
                        recyclerView.setAdapter(scoreDetailAdapter);

                    }
                });
    }

    /**
     * Releases any previous player before building a new one, and sets the static flags that mark
     * the detail page's top video as the active one. The state listener puts the start button back
     * on item 0 when playback goes idle.
     */
    private void initVideoView() {
        releaseVideo();
        SdkConstant.mIsMainVideo = false;
        SdkConstant.mIsTopVideo = true;

        mainVideoView = new MainVideoView(context);
        mainVideoView.setLooping(true);
        mainVideoController = new MainVideoController(context);
        mainVideoView.setVideoController(mainVideoController);
        mainVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // idle: take the player out of the item and show the start button again
                if (playState == 0) {
                    if (mainVideoView != null) {
                        ViewParent parent = mainVideoView.getParent();
                        if (parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(mainVideoView);
                        }
                        // The player is only ever started in item 0, so that item's holder gets
                        // its start button back, while the item is laid out.
                        if (rcyGameImgs != null && rcyGameImgs.getLayoutManager().findViewByPosition(0) != null) {
                            GameMediaAdapter.VideoViewHolder videoViewHolder = (GameMediaAdapter.VideoViewHolder) rcyGameImgs.getLayoutManager().findViewByPosition(0).getTag();
                            if (videoViewHolder != null) {
                                videoViewHolder.getCenterStart().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Horizontal insets for the media strip. With a 12 dp margin at density 3, marginPx is 36: the
     * first item gets 36 left and 12 right, middle items get 12 on each side, so adjacent items
     * are 24 px apart, and the last item gets 36 right. The last item is found through
     * mediaList.size(), so mediaList must match the adapter's data. With a single item, the
     * position 0 branch is taken, so its right inset is the narrow 12.
     */
    private void initItemDecoration() {
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int marginPx = BaseAppUtil.dip2px(view.getContext(), 12.0F);
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {//第一个
                    outRect.left = marginPx;
                    outRect.right = marginPx / 3;
                } else {
                    outRect.left = marginPx / 3;
                    if (position == mediaList.size() - 1) {//最后一个
                        outRect.right = marginPx;
                    } else {
                        outRect.right = marginPx / 3;
                    }
                }
            }
        };
    }

    /**
     * Builds the media strip and its playback triggers. bindGameDetail calls it each time media
     * exists, so every listener here is replaced rather than added again, and a new player is
     * created through initVideoView.
     */
    private void initGameImages() {
        initVideoView();
        layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为水平模式
        initItemDecoration();
        rcyGameImgs.setLayoutManager(layoutManager);
        rcyGameImgs.setItemAnimator(new RecyclerViewNoAnimator());
        // A new decoration object is made on every call, but only the first is added. It reads the
        // mediaList field, so it still sees the current data.
        if (rcyGameImgs.getItemDecorationCount() == 0) {
            rcyGameImgs.addItemDecoration(itemDecoration);
        }
        mediaAdapter = new GameMediaAdapter(mediaList);
        rcyGameImgs.setAdapter(mediaAdapter);
        // The first play attempt is delayed so the strip can lay out item 0 and findViewByPosition
        // can return it. It uses the Wi-Fi state captured once in initViews.
        rcyGameImgs.postDelayed(() -> playOrShowCover(isWifi, 0), 1000);

        // Only item 0 can hold the video. The static playing flag decides the action: if the flag
        // is not set, playback starts under the live Wi-Fi state; if it is set, the player pauses
        // and its position is saved.
        mediaAdapter.setOnPlayVideoListener(position -> {
            if (position == 0) {
                if (!SdkConstant.isVideoPlaying) {
                    playOrShowCover(BaseAppUtil.isWifiConnected(context), position);
                } else {
                    mainVideoView.pause();
                    // Progress is saved under the current URL in the player config's progress
                    // manager.
                    VideoViewManager.getConfig().mProgressManager.saveProgress(mainVideoView.getCurUrl(), mainVideoView.getCurrentPosition());
                }
            }
        });
        if (mediaScrollListener != null) {
            rcyGameImgs.removeOnScrollListener(mediaScrollListener);
        }
        mediaScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, range 0 to 1 starts item 0. Range 0 to 3, or any range
                // starting at 1 or later, pauses. Other ranges, such as 0 to 2, leave playback as
                // it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    L.log(TAG, "firstVisibleItemPosition ===>  " + firstVisibleItemPosition);
                    L.debug(TAG, "lastVisibleItemPosition ===>  " + lastVisibleItemPosition);
                    if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == 1) {
                        startVideoAt(0);
                    } else if ((firstVisibleItemPosition == 0 && lastVisibleItemPosition == 3) || firstVisibleItemPosition >= 1) {
                        pauseVideo();
                    }
                }

            }
        };
        rcyGameImgs.addOnScrollListener(mediaScrollListener);

        if (mediaAttachListener != null) {
            rcyGameImgs.removeOnChildAttachStateChangeListener(mediaAttachListener);
        }
        mediaAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Only child index 1 of the item's video container is checked, so the release
                // happens only when the player is that container's second child. A player in full
                // screen is kept, because it is still in use after its item leaves the window.
                FrameLayout frameLayout = view.findViewById(R.id.fl_video_container);
                if (frameLayout != null) {
                    View childView = frameLayout.getChildAt(1);
                    if (childView != null && childView == mainVideoView) {
                        if (!mainVideoView.isFullScreen()) {
                            releaseVideo();
                        }
                    }
                }
            }
        };
        rcyGameImgs.addOnChildAttachStateChangeListener(mediaAttachListener);

        // On every scroll of the outer page: if any part of the strip is visible and its range is
        // exactly items 0 to 1, item 0 is started; if the strip is off screen, playback pauses.
        nsv_detail_container.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Rect rect = new Rect();
            nsv_detail_container.getHitRect(rect);
            if (rcyGameImgs.getLocalVisibleRect(rect)) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == 1) {
                    startVideoAt(0);
                }
            } else {
                pauseVideo();
            }

        });

    }

    /**
     * Captured once in initViews and used only by the delayed first play; the play-button path
     * checks Wi-Fi again at click time.
     */
    private boolean isWifi = false;

    /**
     * Wires every static list and click handler. It runs once per view creation, before or
     * independent of bindGameDetail.
     */
    private void initViews() {
        isWifi = BaseAppUtil.isWifiConnected(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getString("gameId", null);
        }
        // The category list and the tag list both scroll horizontally, with gaps of 6 dp and 10 dp
        // after each item.
        rlv_game_category.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rlv_game_category.setItemAnimator(new RecyclerViewNoAnimator());
        rlv_game_category.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int right = BaseAppUtil.dip2px(view.getContext(), 6.0F);
                outRect.right = right;
            }
        });

        rcy_tag.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcy_tag.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int right = BaseAppUtil.dip2px(view.getContext(), 10.0F);
                outRect.right = right;
            }
        });

        // Only CommentBean is registered, so items must hold nothing else; the provider's reply
        // click opens the reply popup for that comment.
        commentAdapter = new MultiTypeAdapter(items);
        commentListProvider = new CommentListProvider(context, true);
        commentListProvider.setOnReplyClickListener((view, bean) -> showReplyPop(view, bean));
        commentAdapter.register(CommentBean.class, commentListProvider);

        rcy_hot_comment.setLayoutManager(new MyLinearLayoutManager(context));
        rcy_hot_comment.setItemAnimator(new RecyclerViewNoAnimator());
        rcy_hot_comment.setAdapter(commentAdapter);


        // A four-column grid with nested scrolling off, so the outer NestedScrollView handles the
        // scroll.
        recyclerLike.setLayoutManager(new MyGridLayoutManager(context, 4));
        recyclerLike.setNestedScrollingEnabled(false);
        LikeGameAdapter adapter = new LikeGameAdapter(likeGames);
        recyclerLike.setAdapter(adapter);

        // The lambda parameter is the tapped game's id and shadows the gameId field.
        adapter.setOnItemClickListener(gameId -> GameDetailActivity.start(context, new MetricGameDetailParam()
                .buildGameId(gameId)));

        // isPreorder is still its default false here unless bindGameDetail already ran while the
        // views were unbound; preorder games skip both requests.
        if (!isPreorder) {
            loadComments();
            loadScoreDetails();
        }

        // Feedback needs a logged-in user; a failed check starts the login flow instead.
        tv_click_feedback.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) {
                return;
            } else {
                AuthLoginUtil.getInstance().checkLogin(context, new AuthLoginUtil.OnLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        HelpAndFeedbackActivity.start(context);
                    }

                    @Override
                    public void onLoginFailed(String msg) {
                        AuthLoginUtil.getInstance().login(context, false);
                    }
                });
            }

        });

        tv_checkpermissonlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                } else {
                    GameDetailPermissionListDialogUtil.Companion.getInstance().show(context);
                }
            }
        });

        // Opens the privacy page in the web screen when a URL is known; otherwise it only shows a
        // message.
        tv_check_privaty_page.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) {
                return;
            } else {
                if (!TextUtils.isEmpty(privacyUrl)) {
                    HuodongWebActivity.start(context, false, true, privacyUrl, null, null);
                } else {
                    T.show(context, "请联系客服");
                }
            }
        });


        // gameId and gameName come from bindGameDetail, so before binding these screens get
        // whatever initViews set, and gameName is null.
        rl_start_server_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartServerDialogUtil startServerDialogUtil = new StartServerDialogUtil(getActivity());
                startServerDialogUtil.showDialog(gameId, gameName);
            }
        });

        ll_coupon_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameCouponActivity.start(context, gameId, gameName, gameNameSuffix, isPreorder);
            }
        });
        ll_gift_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameGiftActivity.start(context, gameId, gameName, gameNameSuffix, isPreorder);
            }
        });
        // The intro title and the description both open the same detail dialog with VIP info,
        // online welfare and description.
        ll_game_introduce_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailDialogUtil gameDetailDialogUtil = new GameDetailDialogUtil(getActivity());
                gameDetailDialogUtil.showDetail(vipInfoList, onlineWelfare, gameDesc);
            }
        });
        tv_game_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailDialogUtil gameDetailDialogUtil = new GameDetailDialogUtil(getActivity());
                gameDetailDialogUtil.showDetail(vipInfoList, onlineWelfare, gameDesc);
            }
        });
        // Posts tab index 1 for a subscriber of GameDetailSwitchTabEvent to switch to.
        ll_more_comment.setOnClickListener(v -> {
            EventBus.getDefault().post(new GameDetailSwitchTabEvent(1));
        });
    }

    /**
     * Builds a new bottom sheet on each call from the stored discounts. Example: 65 and 80 give
     * first-charge 6.5 and repeat-charge 8 before formatNumber, and flbPercent 30 is shown as 30%.
     * The window is pinned to the bottom at full width.
     */
    private void showDiscountDialog() {
        discountDialog = new Dialog(context, R.style.ActionSheetDialogStyle_dark);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_gamedetail_discount, null);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tv_discount_content = dialogView.findViewById(R.id.tv_discount_content);
        TextView tv_discount_percent = dialogView.findViewById(R.id.tv_discount_percent);
        tv_discount_content.requestFocus();
        tv_discount_content.setText("首充" + BaseTextUtil.formatNumber(firstChargeDiscount / 10f) + "折 续充" + BaseTextUtil.formatNumber(chargeDiscount / 10f) + "折");
        tv_discount_percent.setText("可抵扣游戏订单金额的" + flbPercent + "%");
        discountDialog.setContentView(dialogView);
        Window window = discountDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        discountDialog.show();
        ivClose.setOnClickListener(v -> discountDialog.dismiss());

    }


    @Override
    protected void onPauseLazy() {
        L.log(TAG, "onPauseLazy 执行");
    }

    /**
     * Uses layoutManager without a null check. This holds because initGameImages assigns it right
     * after creating mainVideoView, so a non-null player means a set layoutManager.
     */
    @Override
    protected void onResumeLazy() {
        L.log(TAG, "onResumeLazy 执行");
        if (mainVideoView == null) {
            return;
        }
        if (!mainVideoView.isPlaying()) {
            L.log(TAG, "onResumeLazy 执行--------");
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == 1) {
                // Playback is resumed by posting an event rather than calling startVideoAt, so
                // onVideoEvent re-checks the range and starts item 0.
                EventBus.getDefault().post(new GameDetailTopVideoEvent(false));
            }
        }
    }

    /**
     * Null until bindGameDetail has built a strip with media.
     */
    public MainVideoView getMainVideoView() {
        return mainVideoView;
    }

    /**
     * Acts only while playing. It clears the static playing flag, then records the position in
     * SdkConstant and in the progress manager under the current URL.
     */
    public void pauseVideo() {
        if (mainVideoView == null) {
            return;
        }
        if (mainVideoView.isPlaying()) {
            SdkConstant.isVideoPlaying = false;
            mainVideoView.pause();
            SdkConstant.mVideoCurPlayPosition = mainVideoView.getCurrentPosition();
            VideoViewManager.getConfig().mProgressManager.saveProgress(mainVideoView.getCurUrl(), mainVideoView.getCurrentPosition());
            L.log(TAG, "pauseVideo 视频当前播放进度为 ===> " + (int) SdkConstant.mVideoCurPlayPosition);
        }
    }


    /**
     * The reference is kept after release; startVideoAt reuses the same instance by setting a new
     * URL and player factory before start.
     */
    public void releaseVideo() {
        if (mainVideoView != null) {
            mainVideoView.release();
        }
    }

    /**
     * Pairs with the register call in onCreateViewLazy, so no EventBus events reach this fragment
     * after its view is gone.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Needs the strip, a video and a laid-out item at the position; otherwise it returns without
     * playing. Callers only pass 0, and when hasVideo is true bindGameDetail put the video first,
     * so mediaList.get(0) is the video URL.
     */
    private void startVideoAt(int position) {
        if (rcyGameImgs == null || !hasVideo) {
            return;
        }
        View itemView = rcyGameImgs.getLayoutManager().findViewByPosition(position);
        L.log(TAG, "position ===> " + position);
        if (itemView == null) {
            return;
        }

        videoViewHolder = (GameMediaAdapter.VideoViewHolder) itemView.getTag();
        if (videoViewHolder != null) {
            videoViewHolder.getCenterStart().setVisibility(View.GONE);
            FrameLayout frameLayout = itemView.findViewById(R.id.fl_video_container);
            ViewParent mainVideoParent = mainVideoView.getParent();
            // An Android view can have only one parent, so the player is taken out of its previous
            // container before addView.
            if (mainVideoParent instanceof FrameLayout) {
                ((FrameLayout) mainVideoParent).removeView(mainVideoView);
            }
            frameLayout.addView(mainVideoView);
        }


        L.log(TAG, "startPlay position ==> " + position);
        mainVideoView.setUrl(mediaList.get(position).getUrl());
        mainVideoView.setChangeScale(true);
        mainVideoView.setPlayerFactory(ExoMediaPlayerFactory.create(context));
        mainVideoView.start();
        // The shared mute setting is applied after start, and both sound controls are selected to
        // match it.
        mainVideoView.setMute(SdkConstant.isMute);
        mainVideoController.getSoundControl().setSelected(SdkConstant.isMute);
        mainVideoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
    }

    /**
     * Fills the page from one bean; call it after the view exists. A null bean changes nothing.
     */
    @SuppressLint("SetTextI18n")
    public void bindGameDetail(GameBean gameBean, boolean isPreorder) {
        if (gameBean == null) {
            return;
        }
        // isPreorder is recorded before the early return, so initViews can still skip the comment
        // and score requests when the view is created later.
        this.isPreorder = isPreorder;
        if (rcyGameImgs == null) {
            return;
        }

        // The cast needs getVipInfo to return an ArrayList at runtime.
        vipInfoList = (ArrayList<GameVipInfoBean>) gameBean.getVipInfo();

        List<String> imageList = gameBean.getImage();
        String videoUrl = gameBean.getVideoUrl();
        hasVideo = !TextUtils.isEmpty(videoUrl);

        // getImage must not return null. With no images and no video the strip is hidden and no
        // player is created.
        if (imageList.isEmpty() && TextUtils.isEmpty(videoUrl)) {
            rcyGameImgs.setVisibility(View.GONE);
        } else {
            mediaList.clear();
            List<MediaResource> data = new ArrayList<>();
            // The video becomes item 0 with type 2; each image follows with type 1.
            if (!TextUtils.isEmpty(videoUrl)) {
                data.add(new MediaResource(videoUrl, 2));
            }
            for (String s : imageList) {
                data.add(new MediaResource(s, 1));
            }
            mediaList.addAll(data);
            initGameImages();
        }

        gameName = gameBean.getGamename();
        gameId = gameBean.getGameid();
        gameNameSuffix = gameBean.getGameNameSuffix();
        // The icon is loaded only while the fragment is attached.
        if (!isDetached()) {
            GlideUtils.loadImageOrGifRadius(iv_game_img, gameBean.getIcon(), R.mipmap.game_icon_default, 10.0f);
        }
        tv_game_name.setText(gameBean.getGamename());
        tv_game_name_Suffix.setText(gameBean.getGameNameSuffix());
        tv_game_size.setText(gameBean.getSize());
        int playerCount = gameBean.getPlayerCount();

        // Preorder games show the reservation count and first release time instead of the played
        // count, and hide score and comments. The release time is in seconds and is multiplied by
        // 1000 for the formatter.
        if (isPreorder) {//预约
            tv_played_count.setVisibility(View.GONE);
            ll_container.setVisibility(View.GONE);
            rl_reservation_count_container.setVisibility(View.VISIBLE);
            long issue_time = gameBean.getGameIssueTime();//首发上线时间 单位秒
            String timeFormat = DateUtil.formatDate(issue_time * 1000L, "MM月dd日 HH:mm");
            tv_first_publish_time.setText(timeFormat + "首发上线");
            tv_reservation_count.setText(String.valueOf(gameBean.getPrebookCount()));

            tv_score_title.setVisibility(View.GONE);
            rl_score_container.setVisibility(View.GONE);
            ll_comment_container.setVisibility(View.GONE);
        } else {//正常游戏
            tv_played_count.setVisibility(View.VISIBLE);
            tv_played_count.setText(CommonUtil.formatCount(playerCount) + "人在玩");

            // A score string that parses above 0 is shown as given. Otherwise 0.0 is shown, and
            // when nobody has rated the game, the score title and container are hidden.
            if (gameBean.getScore() != null && Float.valueOf(gameBean.getScore()) > 0) {
                tv_graded.setText(gameBean.getScore());
                tv_score_count.setText(gameBean.getScoredCount() + "个评价");
            } else {
                tv_graded.setText("0.0");
                if (gameBean.getScoredCount() > 0) {
                    tv_score_count.setText(gameBean.getScoredCount() + "个评价");
                } else {
                    tv_score_title.setVisibility(View.GONE);
                    rl_score_container.setVisibility(View.GONE);
                }

            }
            ll_container.setVisibility(View.VISIBLE);
            rl_reservation_count_container.setVisibility(View.GONE);
            GameBean.ServerInfo serverInfo = gameBean.getServerInfo();
            // The static dynamic-server flag replaces all server info with fixed text. Otherwise
            // the latest server time, in seconds, is shown as a today prefix plus HH:mm when it
            // falls on the current day, or as MM-dd HH:mm when it does not.
            if (SdkConstant.isDynamicServer) {
                tv_start_server_time.setText("动态开服");
                tv_server_name.setText("以游戏内实际开服为准");
            } else {
                if (serverInfo != null) {
                    long timeStamp = serverInfo.getLatestServerTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    String time;
                    boolean isTodayFlag = BaseTimeUtil.isSameDay(timeStamp * 1000L, currentTimeMillis);
                    if (isTodayFlag) {
                        time = "今天" + BaseTimeUtil.formatTime(timeStamp * 1000L, "HH:mm");
                    } else {
                        time = BaseTimeUtil.formatTime(timeStamp * 1000L, "MM-dd HH:mm");
                    }
                    tv_start_server_time.setText(time);
                    tv_server_name.setText(serverInfo.getLatestServerName());
                } else {
                    // Without server info, the bean's start date is used, with fixed placeholder
                    // texts when it is empty.
                    tv_start_server_time.setText(TextUtils.isEmpty(gameBean.getStartDate()) ? "今天17:00" : gameBean.getStartDate());
                    tv_server_name.setText("测试02服");
                }
            }
        }

        // Without discount info the discount row is hidden and the stored discounts keep their
        // earlier values. With it, the label shows the first-charge discount in tenths, for
        // example 65 as 6.5.
        if (gameBean.getDiscountInfo() == null) {
            ll_discount_view.setVisibility(View.GONE);
        } else {
            ll_discount_view.setVisibility(View.VISIBLE);

            tv_discount_num.setText(BaseTextUtil.formatNumber(gameBean.getDiscountInfo().getFirstChargeDiscount() / 10f) + "折");
            firstChargeDiscount = gameBean.getDiscountInfo().getFirstChargeDiscount();
            chargeDiscount = gameBean.getDiscountInfo().getChargeDiscount();
            flbPercent = gameBean.getDiscountInfo().getFlbPercent();
        }
        // Installed on every bind; the hidden row cannot be tapped, so the dialog opens only when
        // discount info exists.
        ll_discount_view.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) {
                return;
            } else {
                showDiscountDialog();
            }
        });

        List<String> gameTypeList = gameBean.getGameTypeList();
        // The cross-platform tag is inserted at index 0 so it shows first among the categories.
        if (gameBean.getIsCommon() == 1) {
            gameTypeList.add(0, "双端互通");
        }
        GameDetailTypeAdapter typeAdapter = new GameDetailTypeAdapter(gameTypeList);
        rlv_game_category.setAdapter(typeAdapter);

        // getDownCertificationInfo must not return null; an empty company name shows a fallback
        // text.
        if (TextUtils.isEmpty(gameBean.getDownCertificationInfo().getCompanyName())) {
            tv_company_name.setText("厂商信息：暂无，请联系客服");
        } else {
            tv_company_name.setText("厂商信息：" + gameBean.getDownCertificationInfo().getCompanyName());
        }
        List<String> gameLabelList = gameBean.getGameLabelList();
        // At most three labels are shown: from five labels only the first three are kept. With no
        // labels the tag row is hidden.
        if (gameLabelList != null && gameLabelList.size() > 0) {

            List<String> showLabelList = new ArrayList<>();
            for (String label : gameLabelList) {
                if (showLabelList.size() < 3) {
                    showLabelList.add(label);
                }
            }
            rcy_tag.setVisibility(View.VISIBLE);
            GameLabelAdapter labelAdapter = new GameLabelAdapter(showLabelList);
            rcy_tag.setAdapter(labelAdapter);
        } else {
            rcy_tag.setVisibility(View.GONE);
        }

        // Stored for the detail dialog opened from the intro title or description.
        gameDesc = gameBean.getDesc();
        onlineWelfare = gameBean.getOnlineWelfare();
        tv_game_des.setText(gameBean.getDesc());


        // An empty version shows a fixed default version text.
        if (TextUtils.isEmpty(gameBean.getDownCertificationInfo().getVersion())) {
            tv_game_version.setText("软件版本：1.0.0");
        } else {
            tv_game_version.setText("软件版本：" + gameBean.getDownCertificationInfo().getVersion());
        }

        // Kept as an empty string when missing, so the privacy click handler's empty check shows a
        // message instead of opening a page.
        if (TextUtils.isEmpty(gameBean.getDownCertificationInfo().getPrivacyUrl())) {
            privacyUrl = "";
        } else {
            privacyUrl = gameBean.getDownCertificationInfo().getPrivacyUrl();
        }
    }

    /**
     * Inflates the layout, registers for EventBus, then runs initViews, which wires the lists and
     * may start network requests.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_detail);
        EventBus.getDefault().register(this);
        initViews();
    }


    /**
     * Builds a new popup per reply click and keeps it in a field so commitReply's success callback
     * can dismiss it. onShow waits 200 ms before focusing the field, setting the hint to the
     * target nickname and showing the keyboard.
     */
    private void showReplyPop(View parent, CommentBean commentBean) {
        inputCommentPop = new InputCommentPop(context, parent, new InputCommentPop.ShowAndCommitListener() {
            @Override
            public void onShow(EditText editText) {
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            editText.requestFocus();
                            editText.setHint("回复：" + commentBean.getNickname());
                            imm.showSoftInput(editText, 0);
                        }
                    }
                }, 200);
            }

            @Override
            public void onCommit(String content) {
                // A muted user gets a message and no request is sent.
                if (SdkConstant.isForbiddenWords) {
                    T.show(context, "您当前已被禁止发言");
                } else {
                    commitReply(content, commentBean);
                }

            }
        });
    }

    /**
     * Module id 2 always hides the section. Otherwise new data replaces the list in place; a
     * missing response hides the section only when nothing was loaded before, so an earlier list
     * stays visible.
     */
    public void bindLikeGames(GameBeanList gameBeanList) {
        if (AppModuleConfig.instance().getModuleId() == 2) {
            ll_like_game_container.setVisibility(View.GONE);
        } else {
            ll_like_game_container.setVisibility(View.VISIBLE);
            if (gameBeanList != null && gameBeanList.getData() != null && gameBeanList.getData().getList() != null) {
                likeGames.clear();
                likeGames.addAll(gameBeanList.getData().getList());
                // The list is updated even when the view is not bound yet; the adapter built in
                // initViews over the same list then shows it.
                if (recyclerLike != null) {
                    recyclerLike.getAdapter().notifyDataSetChanged();
                }
            } else {
                if (likeGames.size() == 0) {
                    ll_like_game_container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends a reply to a comment as JSON. The comment id is used as both comment_id (string) and
     * reply_id (long), with reply type 1, and the comment's author is the target. The callback
     * decodes with the auth key from the same params build, shows an uncancellable loading state,
     * and the request is skipped while the activity is finishing.
     */
    private void commitReply(String content, CommentBean commentBean) {
        CommitReplyRequestBean requestBean = new CommitReplyRequestBean();
        requestBean.setComment_id(String.valueOf(commentBean.getId()));
        requestBean.setReply_type(1);
        requestBean.setReply_id(Long.valueOf(commentBean.getId()));
        requestBean.setContent(content);

        requestBean.setTo_mem_id(commentBean.getFrom_mem_id());
        requestBean.setTo_nickname(commentBean.getNickname());

        Gson gson = GsonUtil.getGson();

        HttpParamsBuild paramsBuild = new HttpParamsBuild(gson.toJson(requestBean));

        HttpCallbackDecode<OptStatusBean> callback = new HttpCallbackDecode<OptStatusBean>(context, paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(OptStatusBean data) {
                int status = data.getStatus();
                // Status 1 counts as success: comments are reloaded, the popup is dismissed, and
                // the reply list for that comment opens. Any other status shows a failure message.
                if (status == 1) {
                    T.show(GameDetailFragment.this.context, "发布成功");
                    loadComments();
                    inputCommentPop.dismiss();


                    CommentOfReplyListActivity.start(GameDetailFragment.this.context, String.valueOf(commentBean.getId()), commentBean.getGloryVipLevel());
                } else {
                    T.show(GameDetailFragment.this.context, "发布失败");
                }
            }

            @Override
            public void onFailure(String errCode, String errorMessage) {
                // For code 400 the server's message is shown; for any other code a generic failure
                // text is shown.
                if (errCode.equals("400")) {
                    T.show(GameDetailFragment.this.context, errorMessage);
                } else {
                    T.show(GameDetailFragment.this.context, "发布失败");
                }
            }

            @Override
            public void onDataSuccess(OptStatusBean data, String code, String msg) {
            }

        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        if (!getActivity().isFinishing()) {
            RxVolleyUtil.request(AppApi.getUrl("reply/add"), paramsBuild.getHttpParams(), callback);
        }
    }


    /**
     * 播放视频还是显示封面
     *
     * @param isWifi true 是wifi环境
     */
    private void playOrShowCover(boolean isWifi, int position) {
        // On Wi-Fi it plays. Off Wi-Fi it plays only when the static 4G flag allows it, after a
        // data-usage notice. Otherwise it shows the play tip on the first entry to a detail page,
        // or the start button on later entries.
        if (isWifi) {
            startVideoAt(position);
        } else {
            if (SdkConstant.is4GPlay) {
                T.show(context, "当前为非WIFI环境，请注意流量消耗");
                startVideoAt(position);
            } else {
                if (rcyGameImgs == null) {
                    return;
                }
                View itemView = rcyGameImgs.getLayoutManager().findViewByPosition(position);
                if (itemView != null) {
                    videoViewHolder = (GameMediaAdapter.VideoViewHolder) itemView.getTag();
                }
                if (videoViewHolder != null) {
                    if (SdkConstant.isFirstEnterDetail) {
                        videoViewHolder.getVideoPlayTip().setVisibility(View.VISIBLE);
                    } else {
                        videoViewHolder.getCenterStart().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
