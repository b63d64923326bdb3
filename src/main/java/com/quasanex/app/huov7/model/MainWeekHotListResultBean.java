/*
 * Wraps the week rank list; its items share the MainWeekHotListBean type with the popular and
 * fine-game lists.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/weekRankList. */
public class MainWeekHotListResultBean extends BaseModel {
    private List<MainWeekHotListBean> data;

    public List<MainWeekHotListBean> getData() {
        return data;
    }
}
