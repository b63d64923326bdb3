package com.quasanex.app.huov7.newusergift.model;

/** A daily task of the new-user big gift. */
public class BigGiftdayListBean {
    private String id;

    public String getId() {
        return id;
    }
}
