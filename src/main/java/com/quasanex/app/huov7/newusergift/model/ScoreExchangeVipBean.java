package com.quasanex.app.huov7.newusergift.model;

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
