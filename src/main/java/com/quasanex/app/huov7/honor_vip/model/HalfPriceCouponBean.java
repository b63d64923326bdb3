package com.quasanex.app.huov7.honor_vip.model;

/** A half-price coupon of the honor VIP page. */
public class HalfPriceCouponBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
