package com.quasanex.app.huov7.smallaccountrecycle.model;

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
