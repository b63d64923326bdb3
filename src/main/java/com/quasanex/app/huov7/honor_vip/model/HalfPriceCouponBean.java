package com.quasanex.app.huov7.honor_vip.model;

public class HalfPriceCouponBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
