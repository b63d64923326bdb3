package com.quasanex.app.huov7.video.model;

/** Pauses (false) or resumes (true) the video and its danmaku at a feed position on a main tab. */
public class VideoAndDanmakuPauseOrResumeEvent {
    private boolean resume;
    private int position;
    private int tab;

    public VideoAndDanmakuPauseOrResumeEvent(boolean resume, int position, int tab) {
        this.resume = resume;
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
