package com.quasanex.app.huov7.model;

/** Envelope of every backend reply: code (200 = success) and message. */
public class BaseModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
