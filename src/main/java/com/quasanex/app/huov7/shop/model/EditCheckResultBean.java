package com.quasanex.app.huov7.shop.model;

/** Reply of the edit check of a listing: status 1 may be edited. */
public class EditCheckResultBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
