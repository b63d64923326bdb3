package com.quasanex.app.huov7.shop.model;

/** A record of welfare coins got or spent. */
public class WelfareCoinBean {
    private String amount;
    private long createTime;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }
}
