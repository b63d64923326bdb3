package com.quasanex.app.huov7.model;

/** Price of a small account. */
public class SellSmallAccountGetPriceResultBean {
    private int totalAmount;

    public int getTotalAmount() {
        return totalAmount;
    }
}
