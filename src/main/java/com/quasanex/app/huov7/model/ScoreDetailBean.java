/*
 * Holds one score record with its amount, creation time and remark. Every field has a getter and a
 * setter, so records can be parsed from a reply or built in code.
 */
package com.quasanex.app.huov7.model;

/** A score record. */
public class ScoreDetailBean {
    private int score;
    /**
     * A long; nothing here fixes its unit.
     */
    private long create_time;
    private String remarkDetail;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getRemarkDetail() {
        return remarkDetail;
    }

    public void setRemarkDetail(String remarkDetail) {
        this.remarkDetail = remarkDetail;
    }
}
