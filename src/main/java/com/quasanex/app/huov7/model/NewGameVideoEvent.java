package com.quasanex.app.huov7.model;

/** Pause (true) or resume the new-game page's video. */
public class NewGameVideoEvent {
    private boolean pause;

    public NewGameVideoEvent(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
