package com.quasanex.app.huov7.newusergift.model;

/** Reply of a big-gift task claim: score won and progress added. */
public class BigGift_bounsResultBean {
    private int score;
    private float upPercent;

    public int getScore() {
        return score;
    }

    public float getUpPercent() {
        return upPercent;
    }
}
