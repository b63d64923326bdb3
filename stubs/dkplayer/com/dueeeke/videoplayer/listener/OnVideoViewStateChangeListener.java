/* Stand-in for dkplayer's state listener (not served): told of each player (screen mode) and play state change. */
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
