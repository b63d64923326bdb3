/*
 * One page of expired-score records plus a count; an absent list parses to null.
 */
package com.quasanex.app.huov7.task.model;

import java.util.List;

/** A page of expired score records. */
public class ScoreExpireResultDataBean {
    private int count;
    private List<ScoreExpireDataBean> list;

    public int getCount() {
        return count;
    }

    public List<ScoreExpireDataBean> getList() {
        return list;
    }
}
