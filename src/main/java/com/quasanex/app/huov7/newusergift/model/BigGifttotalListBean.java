package com.quasanex.app.huov7.newusergift.model;

/** A cumulative task of the new-user big gift. */
public class BigGifttotalListBean {
    private String id;

    public String getId() {
        return id;
    }
}
