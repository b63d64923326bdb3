package com.quasanex.app.huov7.smallaccountrecycle.model;

/** The current recycle percentage of small accounts. */
public class RecyclePercentBean {
    private int currentRecyclePercent;

    public int getCurrentRecyclePercent() {
        return currentRecyclePercent;
    }
}
