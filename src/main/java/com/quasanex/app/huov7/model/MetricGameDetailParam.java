/*
 * Collects the parameters for opening a game detail through chained build methods. Each build
 * method sets one field and returns this, so a caller can write, for example, new
 * MetricGameDetailParam().buildGameId(id).buildFlag(1), then read the values back through the
 * getters.
 */
package com.quasanex.app.huov7.model;

/** Opening a game detail: the game and what to report about where it was opened from. */
public class MetricGameDetailParam {
    private String gameId;
    private String videoUrl;
    private int flag;
    private int position;
    private boolean isEnterTrailer;
    private long issueTime;
    /**
     * The key and value are read as a pair. Set both with buildMetricKey and buildMetricValue, or
     * the getter for the unset one returns null.
     */
    private String metricKey;
    private String metricValue;

    public MetricGameDetailParam buildGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public MetricGameDetailParam buildVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public MetricGameDetailParam buildFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public MetricGameDetailParam buildMetricKey(String metricKey) {
        this.metricKey = metricKey;
        return this;
    }

    public MetricGameDetailParam buildMetricValue(String metricValue) {
        this.metricValue = metricValue;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getFlag() {
        return flag;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnterTrailer() {
        return isEnterTrailer;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public String getMetricKey() {
        return metricKey;
    }

    public String getMetricValue() {
        return metricValue;
    }
}
