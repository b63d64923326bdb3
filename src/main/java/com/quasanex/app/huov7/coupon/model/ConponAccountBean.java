package com.quasanex.app.huov7.coupon.model;

public class ConponAccountBean {
    private String nickname;
    private int smallAccountId;
    private boolean took;

    public String getNickname() {
        return nickname;
    }

    public int getSmallAccountId() {
        return smallAccountId;
    }

    public boolean isTook() {
        return took;
    }
}
