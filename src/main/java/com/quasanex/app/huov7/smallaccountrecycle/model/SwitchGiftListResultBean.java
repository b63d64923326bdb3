package com.quasanex.app.huov7.smallaccountrecycle.model;

import java.util.List;

/** Reply of the gifts for transfer points. */
public class SwitchGiftListResultBean {
    private List<SwitchGiftListBean> list;

    public List<SwitchGiftListBean> getList() {
        return list;
    }
}
