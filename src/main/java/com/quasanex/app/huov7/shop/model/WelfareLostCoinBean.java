package com.quasanex.app.huov7.shop.model;

/** A record of expired welfare coins. */
public class WelfareLostCoinBean {
    private String amount;
    private long createTime;

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
