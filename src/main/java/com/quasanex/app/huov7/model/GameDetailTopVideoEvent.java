package com.quasanex.app.huov7.model;

/** Pause (true) or play the game detail's top video. */
public class GameDetailTopVideoEvent {
    private boolean onPause;

    public GameDetailTopVideoEvent(boolean onPause) {
        this.onPause = onPause;
    }

    public boolean isOnPause() {
        return onPause;
    }
}
