package com.quasanex.app.huov7.model;

/** Grey (true) or restore the welfare icon. */
public class WelfareIconGrayEvent {
    private boolean gray;

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }
}
