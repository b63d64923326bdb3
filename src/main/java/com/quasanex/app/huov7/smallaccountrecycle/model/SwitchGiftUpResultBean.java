package com.quasanex.app.huov7.smallaccountrecycle.model;

public class SwitchGiftUpResultBean {
    private String giftCode;

    public String getGiftCode() {
        return giftCode;
    }
}
