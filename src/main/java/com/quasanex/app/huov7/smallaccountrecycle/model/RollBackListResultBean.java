package com.quasanex.app.huov7.smallaccountrecycle.model;

import java.util.List;

/** Reply of the user's games for a transfer. */
public class RollBackListResultBean {
    private long lastId;
    private List<RollBackListBean> list;

    public long getLastId() {
        return lastId;
    }

    public List<RollBackListBean> getList() {
        return list;
    }
}
