package com.quasanex.app.huov7.activitesGiftBag.model;

public class GiftBagRequestBean {
    private int status;
    private String cdk;

    public int getStatus() {
        return status;
    }

    public String getCdk() {
        return cdk;
    }
}
