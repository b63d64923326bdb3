package com.quasanex.app.huov7.video.model;

/** Pauses (pause true) or resumes (pause false) the video and its danmaku at a feed position on a main tab. */
public class VideoAndDanmakuPauseOrResumeEvent {
    private boolean resume;
    private int position;
    private int tab;

    public VideoAndDanmakuPauseOrResumeEvent(boolean pause, int position, int tab) {
        this.resume = !pause;
        this.position = position;
        this.tab = tab;
    }

    public boolean isResume() {
        return resume;
    }

    public int getPosition() {
        return position;
    }

    public int getTab() {
        return tab;
    }
}
