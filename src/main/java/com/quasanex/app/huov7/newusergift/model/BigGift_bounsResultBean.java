package com.quasanex.app.huov7.newusergift.model;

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
