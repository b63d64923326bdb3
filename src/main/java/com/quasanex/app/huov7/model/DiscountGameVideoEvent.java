package com.quasanex.app.huov7.model;

/** Pause (true) or resume the discount page's video. */
public class DiscountGameVideoEvent {
    private boolean pause;

    public DiscountGameVideoEvent(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
