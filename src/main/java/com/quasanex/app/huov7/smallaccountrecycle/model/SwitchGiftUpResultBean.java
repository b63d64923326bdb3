package com.quasanex.app.huov7.smallaccountrecycle.model;

/** Reply of a gift bought with transfer points: its code. */
public class SwitchGiftUpResultBean {
    private String giftCode;

    public String getGiftCode() {
        return giftCode;
    }
}
