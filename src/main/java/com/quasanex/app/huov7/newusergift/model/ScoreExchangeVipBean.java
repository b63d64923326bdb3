/*
 * Wraps one open flag in a nested DataBean; data is null until set, and open defaults to false.
 */
package com.quasanex.app.huov7.newusergift.model;

/** Whether the score-for-VIP exchange is open. */
public class ScoreExchangeVipBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean open;

        public boolean isOpen() {
            return open;
        }
    }
}
