/* Stand-in for dkplayer's ProgressManager (the player library is not served): where a player keeps the position of each URL. */
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {
    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
