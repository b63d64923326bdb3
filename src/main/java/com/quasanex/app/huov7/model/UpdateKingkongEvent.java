package com.quasanex.app.huov7.model;

/** Show (true) or hide the new-user entry. */
public class UpdateKingkongEvent {
    private boolean show;

    public UpdateKingkongEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
