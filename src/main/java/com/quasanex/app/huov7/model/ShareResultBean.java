package com.quasanex.app.huov7.model;

/** Reply of the share request of a video. */
public class ShareResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
