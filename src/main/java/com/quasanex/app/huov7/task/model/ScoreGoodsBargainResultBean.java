/*
 * Wraps the VIP offers reply: data carries a count and the list of ScoreGoodsBargainBean offers,
 * and either stays null unless filled.
 */
package com.quasanex.app.huov7.task.model;

import java.util.List;

/** Reply of the VIP offers to buy with score. */
public class ScoreGoodsBargainResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<ScoreGoodsBargainBean> list;

        public int getCount() {
            return count;
        }

        public List<ScoreGoodsBargainBean> getList() {
            return list;
        }
    }
}
