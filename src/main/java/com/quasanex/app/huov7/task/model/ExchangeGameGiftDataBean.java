package com.quasanex.app.huov7.task.model;

import java.util.List;

/** A page of game gifts to buy with score. */
public class ExchangeGameGiftDataBean {
    private List<ExchangeGameGiftBean> list;

    public List<ExchangeGameGiftBean> getList() {
        return list;
    }
}
