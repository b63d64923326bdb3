package com.quasanex.app.huov7.smallaccountrecycle.model;

/** A gift to buy with transfer points. */
public class SwitchGiftListBean {
    private int id;
    private int exchangePrice;

    public int getId() {
        return id;
    }

    public int getExchangePrice() {
        return exchangePrice;
    }
}
