package com.quasanex.app.huov7.task.model;

/** The user's score balance and the score expiring this month. */
public class MyScoreBeanV2 {
    private int remain;
    private int endMonthExpiration;

    public int getRemain() {
        return remain;
    }

    public int getEndMonthExpiration() {
        return endMonthExpiration;
    }
}
