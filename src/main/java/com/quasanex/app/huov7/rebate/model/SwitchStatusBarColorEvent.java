package com.quasanex.app.huov7.rebate.model;

public class SwitchStatusBarColorEvent {
    private boolean run;

    public boolean isRun() {
        return run;
    }
}
