/*
 * Holds two message counts, the total and the system-message share, both ints that stay 0 unless
 * set.
 */
package com.quasanex.app.huov7.model;

/** Reply of user/msg/count. */
public class MessageCountBean {
    private int allCount;
    private int systemMessageCount;

    public int getAllCount() {
        return allCount;
    }

    public int getSystemMessageCount() {
        return systemMessageCount;
    }
}
