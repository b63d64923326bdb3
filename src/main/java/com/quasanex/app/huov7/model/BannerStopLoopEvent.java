package com.quasanex.app.huov7.model;

/** Posted on tab changes: stop (true) or restart the home banner's auto loop. */
public class BannerStopLoopEvent {
    private boolean stop;

    public BannerStopLoopEvent(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }
}
