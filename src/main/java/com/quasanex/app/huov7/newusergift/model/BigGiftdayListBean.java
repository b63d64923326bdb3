package com.quasanex.app.huov7.newusergift.model;

/** A daily task of the new-user big gift: status 1 to do, 2 to claim, 3 claimed. */
public class BigGiftdayListBean {
    private String id;
    private String title;
    private int score;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }
}
