package com.quasanex.app.huov7.task.model;

import java.util.List;

public class ExchangeGameGiftDataBean {
    private List<ExchangeGameGiftBean> list;

    public List<ExchangeGameGiftBean> getList() {
        return list;
    }
}
