package com.quasanex.app.huov7.newbiewelfare.model;

/** A coupon of the new-user gift. */
public class NewbieGiftBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
