package com.quasanex.app.huov7.model;

/** Pause (true) or play the category page's videos, with the main tab and the category subtab. */
public class ChoiceVideoPauseOrPlayEvent {
    private boolean pause;
    private int currentTab;
    private int subTab;

    public ChoiceVideoPauseOrPlayEvent(boolean pause, int currentTab) {
        this.pause = pause;
        this.currentTab = currentTab;
    }

    public ChoiceVideoPauseOrPlayEvent(boolean pause, int currentTab, int subTab) {
        this.pause = pause;
        this.currentTab = currentTab;
        this.subTab = subTab;
    }

    public boolean isPause() {
        return pause;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getSubTab() {
        return subTab;
    }
}
