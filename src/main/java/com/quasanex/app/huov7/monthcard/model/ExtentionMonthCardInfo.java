package com.quasanex.app.huov7.monthcard.model;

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
