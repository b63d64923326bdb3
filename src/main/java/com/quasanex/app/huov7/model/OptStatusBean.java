package com.quasanex.app.huov7.model;

/** Status of an operation. */
public class OptStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
