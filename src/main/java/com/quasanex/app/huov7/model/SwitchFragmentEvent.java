package com.quasanex.app.huov7.model;

/** Switch the activity named activityClassName to the tab positions[0] (and its subtabs after). */
public class SwitchFragmentEvent {
    public String activityClassName;
    public int[] positions;

    public SwitchFragmentEvent(String activityClassName, int... positions) {
        this.activityClassName = activityClassName;
        this.positions = positions;
    }
}
