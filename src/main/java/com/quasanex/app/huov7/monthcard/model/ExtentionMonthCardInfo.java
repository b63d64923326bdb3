package com.quasanex.app.huov7.monthcard.model;

/** The user's month card: status and expiry time in seconds. */
public class ExtentionMonthCardInfo {
    private int status;
    private long exprietime;

    public int getStatus() {
        return status;
    }

    public long getExprietime() {
        return exprietime;
    }
}
