/*
 * Wraps the coin offers reply: data carries a count and the list of ScoreGoodsBean offers, and
 * either stays null unless filled.
 */
package com.quasanex.app.huov7.task.model;

import java.util.List;

/** Reply of the coin offers to buy with score. */
public class ScoreGoodsResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<ScoreGoodsBean> list;

        public int getCount() {
            return count;
        }

        public List<ScoreGoodsBean> getList() {
            return list;
        }
    }
}
