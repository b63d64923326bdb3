// Stand-in for PRDownloader (not served): timeouts of the downloads.
package com.downloader;

public class PRDownloaderConfig {
    int readTimeout = 20_000;
    int connectTimeout = 20_000;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PRDownloaderConfig config = new PRDownloaderConfig();

        /** in ms */
        public Builder setReadTimeout(int ms) {
            config.readTimeout = ms;
            return this;
        }

        /** in ms */
        public Builder setConnectTimeout(int ms) {
            config.connectTimeout = ms;
            return this;
        }

        /**
         * Each call returns the builder's one config object, so setters called after build still
         * change it; PRDownloader builds a new config.
         */
        public PRDownloaderConfig build() {
            return config;
        }
    }
}
