package com.quasanex.app.huov7.model;

/** Reply of the welfare claim: status 1 = claimed now, 2 = before. */
public class WealInfoBean {
    private int status;
    private String vipExchangeCode;

    public int getStatus() {
        return status;
    }

    public String getVipExchangeCode() {
        return vipExchangeCode;
    }
}
