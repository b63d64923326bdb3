/*
 * Stand-in for dkplayer's VideoViewManager (not served): holds the global config and the players
 * that have started, so that one call pauses or releases them all.
 */
package com.dueeeke.videoplayer.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one lazily made instance, a default config built on first read, and the started players;
 * release walks a copy because each player removes itself.
 */
public class VideoViewManager {
    private static VideoViewManager instance;
    private static VideoViewConfig config;
    private final List<VideoView> players = new ArrayList<>();

    public static synchronized VideoViewManager instance() {
        if (instance == null) {
            instance = new VideoViewManager();
        }
        return instance;
    }

    public static void setConfig(VideoViewConfig viewConfig) {
        config = viewConfig;
    }

    public static VideoViewConfig getConfig() {
        if (config == null) {
            config = VideoViewConfig.newBuilder().build();
        }
        return config;
    }

    void add(VideoView player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    void remove(VideoView player) {
        players.remove(player);
    }

    public void pause() {
        for (VideoView player : new ArrayList<>(players)) {
            player.pause();
        }
    }

    public void release() {
        for (VideoView player : new ArrayList<>(players)) {
            player.release();
        }
    }

    public boolean onBackPressed() {
        for (VideoView player : players) {
            if (player.isFullScreen()) {
                player.stopFullScreen();
                return true;
            }
        }
        return false;
    }
}
