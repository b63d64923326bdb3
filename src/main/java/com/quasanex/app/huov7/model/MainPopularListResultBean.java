/*
 * Wraps the home popular list as MainWeekHotListBean items, the same item type the week-rank reply
 * uses.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/hotRecommendList. */
public class MainPopularListResultBean extends BaseModel {
    private List<MainWeekHotListBean> data;

    public List<MainWeekHotListBean> getData() {
        return data;
    }
}
