package com.quasanex.app.huov7.newbiewelfare.model;

public class NewbieGiftBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
