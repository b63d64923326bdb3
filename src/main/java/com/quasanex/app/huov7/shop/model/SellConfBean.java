package com.quasanex.app.huov7.shop.model;

/** Sell settings of the account trade: least amount, fee rate, least fee. */
public class SellConfBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sell_amount_least;
        private String current_sell_cost_rate;
        private String current_sell_cost_least;

        public String getSell_amount_least() {
            return sell_amount_least;
        }

        public String getCurrent_sell_cost_rate() {
            return current_sell_cost_rate;
        }

        public String getCurrent_sell_cost_least() {
            return current_sell_cost_least;
        }
    }
}
