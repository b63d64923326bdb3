/*
 * A read-only holder for one multiplier card record: a long createTime, an int type and an int
 * number.
 */
package com.quasanex.app.huov7.honor_vip.model;

/** A record of a multiplier card use. */
public class HonorVipDoubleCardRecordBean {
    private long createTime;
    private int type;
    private int number;

    public long getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }
}
