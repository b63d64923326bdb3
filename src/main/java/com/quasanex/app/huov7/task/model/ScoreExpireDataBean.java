/*
 * A read-only expired-score record filled by Gson: the amount and its time as a long.
 */
package com.quasanex.app.huov7.task.model;

/** A record of expired score. */
public class ScoreExpireDataBean {
    private int score;
    private long createTime;

    public int getScore() {
        return score;
    }

    public long getCreateTime() {
        return createTime;
    }
}
