/* Stand-in for dkplayer's VideoViewConfig (not served): the global player settings. */
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    public final boolean mIsEnableLog;
    public final ProgressManager mProgressManager;

    private VideoViewConfig(Builder builder) {
        mIsEnableLog = builder.logEnabled;
        mProgressManager = builder.progressManager;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only log and progress settings; dkplayer's builder also sets a player factory and more.
     */
    public static class Builder {
        private boolean logEnabled;
        private ProgressManager progressManager;

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder setProgressManager(ProgressManager manager) {
            progressManager = manager;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
