package com.quasanex.app.huov7.video.model;

/** Stops (true) the feed video, or resumes it (false) at a position. */
public class VideoStopPlayEvent {
    private boolean stop;
    private int playPosition;

    public VideoStopPlayEvent(boolean stop) {
        this.stop = stop;
    }

    public VideoStopPlayEvent(boolean stop, int playPosition) {
        this.stop = stop;
        this.playPosition = playPosition;
    }

    public boolean isStop() {
        return stop;
    }

    public int getPlayPosition() {
        return playPosition;
    }
}
