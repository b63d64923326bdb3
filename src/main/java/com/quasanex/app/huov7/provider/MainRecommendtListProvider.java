/*
 * Binds a recommended-games card in a multitype list and drives one inline video player for it.
 * onBindViewHolder fills the header from the first entry of the item's data and lists the
 * remaining entries in a nested RecyclerView. It then rebuilds the player through initVideo, which
 * releases any previous player and calls createVideoView. The player is attached to the card's
 * video container only when autoPlayIfVisible finds that container fully on screen. videoView,
 * videoContainer, videoUrl, gameId and playing are provider fields shared by every card it binds,
 * so they always reflect the most recent bind.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.PopularSmallListAdapter;
import com.quasanex.app.huov7.adapter.TagNewAdapter;
import com.quasanex.app.huov7.model.MainRecommendListResultBean;
import com.quasanex.app.huov7.model.MainWeekHotListBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.util.GlideUtils;
import com.quasanex.app.huov7.video.view.MainVideoController;
import com.quasanex.app.huov7.view.MainVideoView;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.log.L;
import com.liang530.utils.BaseTextUtil;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
* @Package: com.quasanex.app.huov7.provider
* @Description: 游戏推荐
*/
public class MainRecommendtListProvider extends ItemViewProvider<MainRecommendListResultBean, MainRecommendtListProvider.ViewHolder> {

    /**
     * Created by createVideoView on every bind. It stays outside any container until
     * autoPlayIfVisible adds it to videoContainer.
     */
    private MainVideoView videoView;
    private MainVideoController videoController;
    /**
     * Set to the bound holder's video frame in onBindViewHolder. autoPlayIfVisible dereferences it
     * before checking for null, so that method must not run before a bind.
     */
    public FrameLayout videoContainer;
    /**
     * videoUrl and gameId are overwritten on each bind from the first data entry. The video click
     * handler reads them when the click happens, not when the handler is created.
     */
    private String videoUrl = "";
    private String gameId ="";
    /**
     * True after autoPlayIfVisible starts playback and false again after releaseVideo, so the two
     * resume methods do nothing once the player has been released.
     */
    public boolean playing = false;

    //    displayMode 0 精品 1 0.1折精品
    private int displayMode = 0;
    /**
     * 上下文
     */
    Context context;

    /**
     * displayMode selects the header texts in onBindViewHolder. Values other than 0 and 1 leave
     * the title and tip as they are.
     */
    public MainRecommendtListProvider(Context context, int displayMode) {
        this.displayMode = displayMode;
        this.context = context;
    }


    /**
     * Leaves displayMode at its default of 0.
     */
    public MainRecommendtListProvider(Context context) {
        this.context = context;
    }

    /**
     *  创建视频播放器并设置监听
     */
    private void createVideoView() {
        // Looping is turned on before the controller is attached.
        videoView = new MainVideoView(context);
        videoView.setLooping(true);
        videoController = new MainVideoController(context);
        videoView.setVideoController(videoController);
        videoController.setOnVideoClickListener(new MainVideoController.OnVideoClickListener() {
            @Override
            public void onVideoClick() {
                // Before opening the detail screen, saves the position under the current URL
                // through VideoViewManager's progress manager, so the detail screen can continue
                // from the same position.
                VideoViewManager.getConfig().mProgressManager.saveProgress(
                        videoView.getCurUrl(),
                        videoView.getCurrentPosition());
                GameDetailActivity.start(context,new MetricGameDetailParam()
                        .buildGameId(gameId)
                        .buildVideoUrl(videoUrl)
                        .buildMetricKey("recommend_game")
                        .buildMetricValue("精品推荐"));
            }
        });

        // The player-state callback is empty. Only play-state changes are handled here.
        videoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // State 5 is handled only to do nothing. Any other value except 0 falls through
                // the switch unchanged.
                switch (playState) {
                    case 5:
                        break;
                    case 0:
                        // 空闲状态时从容器中移除播放器view
                        if (videoView != null) {
                            // A stopped player is detached from whichever FrameLayout holds it, so
                            // the next autoPlayIfVisible can add it to a container again without a
                            // second parent.
                            ViewParent viewParent = videoView.getParent();
                            if (viewParent instanceof FrameLayout) {
                                ((FrameLayout) viewParent).removeView(videoView);
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initVideo() {
        // An existing player is released and then detached from its parent before it is replaced,
        // so it cannot keep playing or stay in the old card.
        if (videoView != null) {
            releaseVideo();
            ViewParent viewParent = videoView.getParent();
            if (viewParent instanceof FrameLayout) {
                ((FrameLayout) viewParent).removeView(videoView);
            }
        }
        createVideoView();
    }


    /**
     * 释放视频播放器资源
     */
    public void releaseVideo() {
        // Does nothing when no player exists yet, so calling it before the first bind is harmless.
        if (videoView != null) {
            videoView.release();
            playing=false;
        }
    }

    /**
     * 恢复播放器
     */
    public void resumeVideo() {
        if (videoView != null) {
            // resume runs only if playback was started and not released since then.
            if(playing) {
                videoView.resume();
            }
        }
    }

    /**
     * 恢复播放器，并从播放记录中恢复视频已播放的位置
     */
    public void resumeWithProgress() {
        if (videoView != null) {
            if(playing) {
                videoView.resume();
                // The seek target comes from the shared SdkConstant.mVideoCurPlayPosition, not
                // from this player's saved progress.
                videoView.seekTo(SdkConstant.mVideoCurPlayPosition);
            }
        }
    }

    /**
     * videoContainer可见开始播放
     * videoContainer不可见停止播放
     */
    public void autoPlayIfVisible() {
        // getLocalVisibleRect fills visible with the part of the container that is on screen, in
        // the container's own coordinates.
        Rect visible = new Rect();
        videoContainer.getLocalVisibleRect(visible);
        int height = videoContainer.getHeight();
        // Plays only when the whole height is visible. For example, with a height of 600, a
        // visible rect of 0 to 600 plays, while a rect of 120 to 600 (scrolled partly off) goes to
        // the else branch and releases. This also requires videoView to exist, which initVideo
        // guarantees after a bind.
        if (visible.top == 0 && visible.bottom == height) {
            // Returns early if the player is already running, so repeated scroll callbacks don't
            // restart the video.
            if(videoView.isPlaying()){
                return;
            }
            L.log("精品游戏视频开始播放");
            // Releases first, so start below begins from a clean player with the current URL.
            releaseVideo();
            if (videoContainer != null) {
                // Detaches the player from any previous parent before adding it here, because a
                // view can have only one parent.
                ViewParent viewParent = videoView.getParent();
                if (viewParent instanceof FrameLayout) {
                    ((FrameLayout) viewParent).removeView(videoView);
                }
                videoContainer.addView(videoView);
            }

            videoView.setUrl(this.videoUrl);
            videoView.setChangeScale(true);
            // Sets the URL, scaling and ExoPlayer-based factory before start so the new playback
            // uses them.
            videoView.setPlayerFactory(ExoMediaPlayerFactory.create(context ));
            videoView.start();
            playing = true;
            // The mute setting is applied after start, and the selected state of both sound
            // controls is set to the same SdkConstant.isMute value so they match the audio.
            videoView.setMute(SdkConstant.isMute);
            videoController.getSoundControl().setSelected(SdkConstant.isMute);
            videoController.getSoundBottomControl().setSelected(SdkConstant.isMute);
        } else {
            // A partly hidden container stops playback and sets playing to false.
            releaseVideo();
        }
    }

    /**
     * 暂停视频播放器
     */
    public void pauseVideo() {
        if (videoView != null) {
            // pause keeps the player and leaves playing unchanged, so resumeVideo can continue it
            // later.
            videoView.pause();
        }
    }


    @NonNull
    @Override
    protected MainRecommendtListProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with attachToRoot false, so RecyclerView can add the item view itself.
        View itemview = inflater.inflate(R.layout.main_recommend_item, parent, false);
        return new MainRecommendtListProvider.ViewHolder(itemview);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainRecommendtListProvider.ViewHolder holder, @NonNull MainRecommendListResultBean item) {
        // Only the header title and tip depend on the mode. Everything below is the same for both
        // modes.
        switch (displayMode) {
            case 0:
                holder.tv_title.setText("精品推荐");
                holder.tv_tip.setText("玩家推荐精品好游");
                break;
            case 1:
                // 0.1折精品
                holder.tv_title.setText("0.1折精品");
                holder.tv_tip.setText("玩家推荐0.1折好游");
                break;
        }
        // Every get(0) in this method assumes getData() has at least one entry. The first entry
        // fills the large header card.
        this.videoContainer = holder.fl_video_container;
        this.videoUrl = (item.getData().get(0).getVideoUrl());
        this.gameId = (item.getData().get(0).getGameId());
         GlideUtils.loadImageOrGif(holder.iv_game_icon, item.getData().get(0).getIcon(), R.mipmap.default_icon_2);
        holder.tv_gamename.setText(item.getData().get(0).getName());
        // 折扣
        if (( item.getData().get(0).getChargeDiscount() == 0)) {
            // A discount of 0 hides the whole discount view.
            holder.ll_discount_view.setVisibility(View.GONE);
        } else {
            holder.ll_discount_view.setVisibility(View.VISIBLE);
            // The value is divided by ten before formatting. For example, 35 becomes 3.5f,
            // BaseTextUtil.formatNumber formats it, and the suffix is appended.
            String showDiscountTxt =
                    BaseTextUtil.formatNumber(item.getData().get(0).getChargeDiscount() / 10f) + "折";
            holder.tv_discount_num.setText(showDiscountTxt);

        }
        // An empty or null suffix hides its TextView, so text left over from a recycled holder
        // isn't shown.
        if (TextUtils.isEmpty(item.getData().get(0).getGameNameSuffix())) {
            holder.tv_gameNameSuffix.setVisibility(View.GONE);
        } else {
            holder.tv_gameNameSuffix.setVisibility(View.VISIBLE);
            holder.tv_gameNameSuffix.setText(item.getData().get(0).getGameNameSuffix());
        }
        // 游戏类型
        List<String> gameClassifyList = item.getData().get(0).getGameClassifyList();

        // A null or empty list hides the type label.
        if (gameClassifyList == null || gameClassifyList.size() == 0) {
            holder.tv_game_type.setVisibility(View.GONE);
        } else {
            holder.tv_game_type.setVisibility(View.VISIBLE);
            if (gameClassifyList.size() == 1) {
                holder.tv_game_type.setText(gameClassifyList.get(0));
            } else {
                // Shows at most two classifications. For example, a list of a, b and c shows
                // "a·b".
                holder.tv_game_type.setText(gameClassifyList.get(0) + "·" + gameClassifyList.get(1));
            }
        }

        GlideUtils.loadImageOrGif(holder.iv_game_icon, item.getData().get(0).getIcon(),
                R.mipmap.default_icon_2);
        // The cover image is shown beneath the container where the player is later added.
        GlideUtils.loadImageOrGif(holder.iv_game_cover, item.getData().get(0).getVideoCoverImage(),
                R.mipmap.default_icon_2);
        holder.rcy_tag.setVisibility(View.VISIBLE);
        // A new tag adapter is created on each bind with the first entry's labels.
        TagNewAdapter tagNewAdapter = new TagNewAdapter(item.getData().get(0).getGameLabelList());
        holder.rcy_tag.setAdapter(tagNewAdapter);
        tagNewAdapter.notifyDataSetChanged();
        //排除第一条
        List<MainWeekHotListBean> list = new ArrayList<>();
        // Copies entries from index 1 on. For example, data of size 4 gives three rows, and data
        // of size 1 gives an empty list.
        for (int i = 1; i < item.getData().size(); i++) {
            list.add(item.getData().get(i));
        }
        L.log("精品游戏列表数据：" + list.toString());
        holder.rc_popular_small_list.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // holder had.
        holder.rc_popular_small_list.setLayoutManager(new MyLinearLayoutManager(this.context));
        PopularSmallListAdapter popularSmallListAdapter = new PopularSmallListAdapter(list);
        holder.rc_popular_small_list.setAdapter(popularSmallListAdapter);
        popularSmallListAdapter.notifyDataSetChanged();
        // 初始化视频播放器
        initVideo();

        // Both click targets read videoView and videoUrl from the provider fields when clicked, so
        // they use whatever player and URL the latest bind set. The game id comes from this item's
        // first entry.
        holder.ll_head_continer.setOnClickListener(view -> {
            VideoViewManager.getConfig().mProgressManager.saveProgress(
                    videoView.getCurUrl(),
                    videoView.getCurrentPosition());
            GameDetailActivity.start(view.getContext(),new MetricGameDetailParam()
                    .buildGameId(item.getData().get(0).getGameId())
                    .buildMetricKey("recommend_game")
                    .buildMetricValue("精品推荐")
                    .buildVideoUrl(videoUrl));
        });
        // Same action as the header click, attached to the cover image.
        holder.iv_game_cover.setOnClickListener(view -> {
            VideoViewManager.getConfig().mProgressManager.saveProgress(
                    videoView.getCurUrl(),
                    videoView.getCurrentPosition());
            GameDetailActivity.start(view.getContext(),new MetricGameDetailParam()
                    .buildGameId(item.getData().get(0).getGameId())
                    .buildMetricKey("recommend_game")
                    .buildMetricValue("精品推荐")
                    .buildVideoUrl(videoUrl));
        });
    }

    /**
     * Fields are package-private so that the generated ViewBinding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(com.adxyz11.xyzapp.R.id.tv_tip)
        TextView tv_tip;
        @BindView(R.id.rcy_tag)
        RecyclerView rcy_tag;
        @BindView(R.id.rc_popular_small_list)
        RecyclerView rc_popular_small_list;
        @BindView(R.id.tv_gamename)
        TextView tv_gamename;
        @BindView(R.id.tv_game_type)
        TextView tv_game_type;
        @BindView(R.id.tv_gameNameSuffix)
        TextView tv_gameNameSuffix;
        @BindView(R.id.ll_discount_view)
        LinearLayout ll_discount_view;
        @BindView(R.id.tv_discount_num)
        TextView tv_discount_num;
        @BindView(R.id.iv_game_icon)
        ImageView iv_game_icon;
        @BindView(R.id.fl_video_container)
        FrameLayout fl_video_container;
        @BindView(R.id.iv_game_cover)
        RoundedImageView iv_game_cover;
        @BindView(R.id.ll_head_continer)
        LinearLayout ll_head_continer;
        @BindView(R.id.center_start)
        ImageView center_start;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up each @BindView id in itemView and throws if a required one
            // is missing.
            ButterKnife.bind(this, itemView);
            // Stores the holder on its item view, so code that has only the view can get the
            // holder back through getTag.
            itemView.setTag(this);
        }
    }
}
