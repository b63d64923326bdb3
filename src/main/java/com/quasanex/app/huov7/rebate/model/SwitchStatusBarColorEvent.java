package com.quasanex.app.huov7.rebate.model;

/** Asks the main screen to switch the status bar colour. */
public class SwitchStatusBarColorEvent {
    private boolean run;

    public boolean isRun() {
        return run;
    }
}
