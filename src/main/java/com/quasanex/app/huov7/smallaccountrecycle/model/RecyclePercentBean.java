package com.quasanex.app.huov7.smallaccountrecycle.model;

public class RecyclePercentBean {
    private int currentRecyclePercent;

    public int getCurrentRecyclePercent() {
        return currentRecyclePercent;
    }
}
