package com.quasanex.app.huov7.model;

/** Pause (true) or resume the home page video. */
public class MainVideoEvent {
    private boolean pause;

    public MainVideoEvent(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
