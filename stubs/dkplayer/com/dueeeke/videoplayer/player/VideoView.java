/*
 * Stand-in for dkplayer's VideoView (the player library is not served and no media engine runs
 * here): a FrameLayout that keeps the URL, the play state, the position, mute, looping and the
 * screen mode, and tells its listeners of each change. It decodes and draws no video. As the
 * library's player, it starts from the position the configured ProgressManager saved for the URL
 * and saves the position when it pauses or is released.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    protected String mUrl;
    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsMute;
    protected boolean mIsLooping;
    protected PlayerFactory mPlayerFactory;
    protected View mVideoController;
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mUrl = url;
        mCurrentPosition = 0;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    public void setVideoController(ViewGroup controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void skipPositionWhenPlay(int position) {
        mCurrentPosition = position;
    }

    public void start() {
        if (mUrl == null || mUrl.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        VideoViewManager.instance().add(this);
        // a position skipped to before start wins over the saved one
        ProgressManager progressManager = VideoViewManager.getConfig().mProgressManager;
        if (mCurrentPosition == 0 && progressManager != null) {
            mCurrentPosition = progressManager.getSavedProgress(mUrl);
        }
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (isPlaying()) {
            saveProgress();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mCurrentPlayState != STATE_IDLE) {
            saveProgress();
            VideoViewManager.instance().remove(this);
            setPlayState(STATE_IDLE);
        }
    }

    /** Keeps the position under the URL in the configured ProgressManager (0 once played to the end). */
    protected void saveProgress() {
        ProgressManager progressManager = VideoViewManager.getConfig().mProgressManager;
        if (progressManager != null && mUrl != null) {
            progressManager.saveProgress(mUrl, mCurrentPlayState == STATE_PLAYBACK_COMPLETED ? 0 : mCurrentPosition);
        }
    }

    public void seekTo(long position) {
        mCurrentPosition = position;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }


    public void setMute(boolean isMute) {
        mIsMute = isMute;
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }


    public void stopFullScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }


    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }
}
