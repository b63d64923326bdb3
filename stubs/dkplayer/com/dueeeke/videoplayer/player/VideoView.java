/*
 * Stand-in for dkplayer's VideoView (the player library is not served and no media engine runs
 * here): a FrameLayout that keeps the URL, the play state, the position, mute, looping and the
 * screen mode, and tells its listeners of each change. It decodes no video: as a plain placeholder,
 * it shows its state in words (the file's name, 播放中 or 已暂停, the position, 静音 when muted),
 * the position running on the clock while it plays. As the library's player, it starts from the
 * position the configured ProgressManager saved for the URL and saves the position when it pauses
 * or is released.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
    /** When the play state last became playing (SystemClock.uptimeMillis), the position counting on from there. */
    private long mPlayingSince;
    private final TextView mStateText = new TextView(getContext());
    private final Runnable mShowState = this::showState;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        mStateText.setPadding(pad, pad, pad, pad);
        mStateText.setBackgroundColor(0x99000000);
        mStateText.setTextColor(Color.WHITE);
        mStateText.setGravity(Gravity.CENTER);
        mStateText.setVisibility(GONE);
        addView(mStateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        mUrl = url;
        mCurrentPosition = 0;
        showState();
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
            mStateText.bringToFront();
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
            progressManager.saveProgress(mUrl, mCurrentPlayState == STATE_PLAYBACK_COMPLETED ? 0 : getCurrentPosition());
        }
    }

    public void seekTo(long position) {
        mCurrentPosition = position;
        mPlayingSince = SystemClock.uptimeMillis();
        showState();
    }

    public long getCurrentPosition() {
        return isPlaying() ? mCurrentPosition + SystemClock.uptimeMillis() - mPlayingSince : mCurrentPosition;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }


    public void setMute(boolean isMute) {
        mIsMute = isMute;
        showState();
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
        mCurrentPosition = getCurrentPosition();
        mPlayingSince = SystemClock.uptimeMillis();
        mCurrentPlayState = playState;
        showState();
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    /** The state in words (the file's name, 播放中 or 已暂停, the position, 静音), each second while playing; none when neither. */
    private void showState() {
        removeCallbacks(mShowState);
        boolean shown = mUrl != null && (isPlaying() || mCurrentPlayState == STATE_PAUSED);
        mStateText.setVisibility(shown ? VISIBLE : GONE);
        if (!shown) {
            return;
        }
        long seconds = getCurrentPosition() / 1000;
        mStateText.setText(mUrl.substring(mUrl.lastIndexOf('/') + 1) + (isPlaying() ? " 播放中 " : " 已暂停 ")
                + String.format(java.util.Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60) + (mIsMute ? " 静音" : ""));
        if (isPlaying()) {
            postDelayed(mShowState, 1000 - getCurrentPosition() % 1000);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }
}
