package com.quasanex.app.huov7.model;

/** Show (true) or hide the first-recharge entry. */
public class ShowFirstRechargeEvent {
    private boolean show;

    public ShowFirstRechargeEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
