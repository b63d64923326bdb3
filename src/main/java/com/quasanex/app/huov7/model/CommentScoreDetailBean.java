package com.quasanex.app.huov7.model;

/** Share of the ratings with a number of stars. */
public class CommentScoreDetailBean {
    private int score;
    private float percent;

    public CommentScoreDetailBean(int score, float percent) {
        this.score = score;
        this.percent = percent;
    }

    public int getScore() {
        return score;
    }

    public float getPercent() {
        return percent;
    }
}
