package com.quasanex.app.huov7.olduser_recurrence.model;

/** A gift of the white-list welfare. */
public class OldUserWhiteListGiftBean {
    private int type;
    private String desc;

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
