/*
 * Stores positions in memory by URL, so they do not outlast this object.
 */
package com.quasanex.app.huov7.util;

import com.dueeeke.videoplayer.player.ProgressManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the play position of the last videos watched, so a video picks up where it stopped.
 */
public class ProgressManagerImpl extends ProgressManager {
    private static final int MAX_ENTRIES = 100;
    /**
     * accessOrder true makes both put and get refresh an entry. Adding a 101st URL drops the one
     * least recently used.
     */
    private final Map<String, Long> progress = new LinkedHashMap<String, Long>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    @Override
    public void saveProgress(String url, long position) {
        // A null or empty URL is never stored.
        if (url == null || url.isEmpty()) {
            return;
        }
        progress.put(url, position);
    }

    @Override
    public long getSavedProgress(String url) {
        Long position = url == null ? null : progress.get(url);
        // An unknown or null URL gives 0, so playback starts from the beginning.
        return position == null ? 0 : position;
    }
}
