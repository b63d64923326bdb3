/*
 * Loads the first page of video/list into a vertical, page-snapping list and moves one
 * MainVideoView into whichever row settles on screen, so at most one video plays. The scroll-idle
 * handler, the load reply and the EventBus events all lead to play or pauseOrResume. Every start
 * is gated by the shown flag, so a hidden page never plays. The public static positions are
 * readable outside this instance, while ownPlayPosition tracks only this fragment's player.
 */
package com.quasanex.app.huov7.video.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.view.MainVideoView;
import com.quasanex.app.huov7.video.model.GameVideoBean;
import com.quasanex.app.huov7.video.model.SimpleClickEvent;
import com.quasanex.app.huov7.video.model.VideoAndDanmakuPauseOrResumeEvent;
import com.quasanex.app.huov7.video.model.VideoCommentShowEvent;
import com.quasanex.app.huov7.video.model.VideoStopPlayEvent;
import com.quasanex.app.huov7.video.provider.RecommendVideoProviderDK;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Page 2 of the main screen (and the body of GameVideoActivity): the game video feed, one full-page
 * RecommendVideoProviderDK row at a time, whose video plays in the one player of the page.
 * currentPosition is the row on screen, playPosition the row whose video plays. A row's comment
 * button opens VideoCommentDialogFragment; a single tap on the video pauses or resumes it.
 */
public class GameVideoFragment extends AutoLazyFragment {
    /**
     * Passed to each row provider and matched against VideoCommentShowEvent, so only rows of this
     * feed open this page's comment dialog.
     */
    public static final String TAG_VIDEO = "videoFragment";
    /** The main screen's page of the video tab. */
    private static final int MAIN_TAB_VIDEO = 2;
    public static int currentPosition = 0;
    public static int playPosition = 0;
    /** The row whose video plays in this fragment's own player. */
    private int ownPlayPosition = 0;
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private MainVideoView videoView;
    /**
     * True between onFragmentStartLazy and onFragmentStopLazy; play and every resume path check it
     * so a hidden page stays silent.
     */
    private boolean shown;

    /** The reply of video/list. */
    static class VideoListResult {
        List<GameVideoBean> data;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_rank);
        recyclerView = getContentView().findViewById(R.id.recyclerView);
        tvEmpty = getContentView().findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new MultiTypeAdapter(items);
        adapter.register(GameVideoBean.class, new RecommendVideoProviderDK(context, 0, TAG_VIDEO));
        recyclerView.setAdapter(adapter);
        // One player serves the whole page: it is created here and moved between rows by play, and
        // looping keeps a clip repeating until the user scrolls.
        videoView = new MainVideoView(context);
        videoView.setPlayerFactory(ExoMediaPlayerFactory.create(context));
        videoView.setLooping(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns NO_POSITION (-1) mid-snap or on an empty list, hence the >= 0 check;
                    // settling on the row already playing does nothing, so a small drag does not
                    // restart the video.
                    currentPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (currentPosition >= 0 && currentPosition != ownPlayPosition) {
                        play(currentPosition);
                    }
                }
            }
        });
        EventBus.getDefault().register(this);
        loadVideos();
    }

    private void loadVideos() {
        HttpParams params = AppApi.getCommonHttpParams("video/list");
        params.put("page", 1);
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("video/list"), new HttpJsonCallBackDialog<VideoListResult>() {
            @Override
            public void onDataSuccess(VideoListResult data) {
                items.clear();
                if (data != null && data.data != null) {
                    items.addAll(data.data);
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                if (!items.isEmpty()) {
                    currentPosition = 0;
                    // Posted so the first row's holder exists after the relayout; play returns
                    // early if the holder is still null.
                    recyclerView.post(() -> play(0));
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Moves the player onto the row at position and plays its video while the page shows. */
    private void play(int position) {
        // A row that is not laid out has no holder, so nothing moves; the size check guards a
        // stale position after the list was replaced.
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || position >= items.size()) {
            return;
        }
        // Release stops the previous video before the player leaves its old row, and a view may
        // have only one parent, so it must be removed before addView.
        videoView.release();
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        // over the row's cover (its first view), under the touch layer and the texts
        ((ViewGroup) holder.itemView).addView(videoView, 1);
        // Both positions change only after the move has succeeded, so an early return leaves them
        // on the last played row.
        videoView.setUrl(((GameVideoBean) items.get(position)).getVideoUrl());
        playPosition = position;
        ownPlayPosition = position;
        if (shown) {
            videoView.start();
        }
    }

    public MainVideoView getVideoView() {
        return videoView;
    }

    /**
     * A false argument always pauses. To resume: with no URL yet the player was never placed, so
     * play attaches it; a paused player resumes where it stopped; any other non-playing state
     * starts it; a playing one is left alone.
     */
    private void pauseOrResume(boolean resume) {
        if (videoView == null) {
            return;
        }
        if (!resume) {
            videoView.pause();
        } else if (videoView.getCurUrl() == null) {
            play(ownPlayPosition);
        } else if (!videoView.isPlaying()) {
            if (videoView.getCurrentPlayState() == MainVideoView.STATE_PAUSED) {
                videoView.resume();
            } else {
                videoView.start();
            }
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        shown = true;
        pauseOrResume(true);
    }

    @Override
    protected void onFragmentStopLazy() {
        shown = false;
        pauseOrResume(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentShowEvent(VideoCommentShowEvent event) {
        if (shown && TAG_VIDEO.equals(event.getTag())) {
            VideoCommentDialogFragment.newInstance(event.getGameId(), event.getCommentNum())
                    .show(getChildFragmentManager(), TAG_VIDEO);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleClickEvent(SimpleClickEvent event) {
        if (shown) {
            // Toggles the player: a playing video is paused, and anything else is resumed.
            pauseOrResume(!videoView.isPlaying());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoStopPlayEvent(VideoStopPlayEvent event) {
        // A stop applies even on a hidden page, but a resume applies only on a shown one. For
        // example, while row 3 plays, an event (false, 5) calls play(5).
        if (event.isStop()) {
            pauseOrResume(false);
        } else if (shown) {
            if (event.getPlayPosition() != ownPlayPosition) {
                play(event.getPlayPosition());
            } else {
                pauseOrResume(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoAndDanmakuPauseOrResumeEvent(VideoAndDanmakuPauseOrResumeEvent event) {
        // A pause applies whatever the tab. A resume applies only for tab 2, and becomes a pause
        // if this page is not shown.
        if (event.getTab() == MAIN_TAB_VIDEO || !event.isResume()) {
            pauseOrResume(event.isResume() && shown);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        videoView.release();
    }
}
