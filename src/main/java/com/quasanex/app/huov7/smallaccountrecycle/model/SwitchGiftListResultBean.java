package com.quasanex.app.huov7.smallaccountrecycle.model;

import java.util.List;

public class SwitchGiftListResultBean {
    private List<SwitchGiftListBean> list;

    public List<SwitchGiftListBean> getList() {
        return list;
    }
}
