package com.quasanex.app.huov7.comment.model;

/** Asks the game detail page to show a tab. */
public class GameDetailSwitchTabEvent {
    private int position;

    public GameDetailSwitchTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
