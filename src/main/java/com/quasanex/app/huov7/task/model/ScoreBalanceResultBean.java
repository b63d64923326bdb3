/*
 * One page of score records plus a count; if the reply omits list, Gson leaves it null.
 */
package com.quasanex.app.huov7.task.model;

import java.util.List;
import com.quasanex.app.huov7.model.ScoreDetailBean;

/** A page of score records. */
public class ScoreBalanceResultBean {
    private int count;
    private List<ScoreDetailBean> list;

    public int getCount() {
        return count;
    }

    public List<ScoreDetailBean> getList() {
        return list;
    }
}
