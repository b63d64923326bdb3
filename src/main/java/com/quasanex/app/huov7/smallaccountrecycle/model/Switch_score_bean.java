package com.quasanex.app.huov7.smallaccountrecycle.model;

public class Switch_score_bean {
    private int remain;

    public int getRemain() {
        return remain;
    }
}
