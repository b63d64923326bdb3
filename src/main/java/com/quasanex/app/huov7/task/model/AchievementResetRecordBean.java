/*
 * A read-only reset record filled by Gson: the remark text, the creation time as a long, and the
 * score change.
 */
package com.quasanex.app.huov7.task.model;

/** A record of an achievement reset. */
public class AchievementResetRecordBean {
    private String remarkDetail;
    private long create_time;
    private int score;

    public String getRemarkDetail() {
        return remarkDetail;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getScore() {
        return score;
    }
}
