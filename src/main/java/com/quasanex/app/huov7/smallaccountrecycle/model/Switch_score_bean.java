package com.quasanex.app.huov7.smallaccountrecycle.model;

/** The user's transfer points. */
public class Switch_score_bean {
    private int remain;

    public int getRemain() {
        return remain;
    }
}
