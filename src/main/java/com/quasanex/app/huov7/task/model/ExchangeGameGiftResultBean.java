package com.quasanex.app.huov7.task.model;

/** Reply of the game gifts to buy with score. */
public class ExchangeGameGiftResultBean {
    private ExchangeGameGiftDataBean data;

    public ExchangeGameGiftDataBean getData() {
        return data;
    }
}
