package com.quasanex.app.huov7.shop.model;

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
