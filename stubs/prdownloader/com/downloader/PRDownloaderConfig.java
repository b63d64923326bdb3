// Stand-in for PRDownloader (not served): timeouts of the downloads.
package com.downloader;

public class PRDownloaderConfig {
    int readTimeout = 20_000;
    int connectTimeout = 20_000;

    public static Builder f() {
        return new Builder();
    }

    public static class Builder {
        private final PRDownloaderConfig config = new PRDownloaderConfig();

        /** read timeout in ms */
        public Builder b(int ms) {
            config.readTimeout = ms;
            return this;
        }

        /** connect timeout in ms */
        public Builder a(int ms) {
            config.connectTimeout = ms;
            return this;
        }

        public PRDownloaderConfig a() {
            return config;
        }
    }
}
