package com.quasanex.app.huov7.newusergift.model;

public class BigGiftdayListBean {
    private String id;

    public String getId() {
        return id;
    }
}
