package com.quasanex.app.huov7.activitesGiftBag.model;

/** Reply of a recharge-card claim: status 2 means claimed, with its code. */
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
