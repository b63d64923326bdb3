package com.quasanex.app.huov7.model;

/** Reload the home recommend page; special also reloads the special topics. */
public class MainPageUpdateEvent {
    private boolean special;

    public MainPageUpdateEvent() {
    }

    public MainPageUpdateEvent(boolean special) {
        this.special = special;
    }

    public boolean isSpecial() {
        return special;
    }
}
