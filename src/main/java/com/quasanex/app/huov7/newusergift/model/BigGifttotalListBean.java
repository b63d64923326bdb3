package com.quasanex.app.huov7.newusergift.model;

public class BigGifttotalListBean {
    private String id;

    public String getId() {
        return id;
    }
}
