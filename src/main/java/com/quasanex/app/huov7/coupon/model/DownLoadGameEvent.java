package com.quasanex.app.huov7.coupon.model;

/** Asks the game detail page to start the download. */
public class DownLoadGameEvent {
    private boolean downLoad;

    public DownLoadGameEvent(boolean downLoad) {
        this.downLoad = downLoad;
    }

    public boolean isDownLoad() {
        return downLoad;
    }
}
