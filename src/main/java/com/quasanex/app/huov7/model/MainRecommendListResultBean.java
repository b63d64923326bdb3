/*
 * Wraps the home fine-game list, reusing MainWeekHotListBean as its item type, as the popular list
 * does.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/fineGameList. */
public class MainRecommendListResultBean extends BaseModel {
    private List<MainWeekHotListBean> data;

    public List<MainWeekHotListBean> getData() {
        return data;
    }
}
