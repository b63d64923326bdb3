package com.quasanex.app.huov7.coupon.model;

/** A small account that can take a coupon, and whether it already took it. */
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
