/*
 * Wraps a single status int inside DataBean; read it as getData().getStatus(), which is 0 unless
 * the reply sets it.
 */
package com.quasanex.app.huov7.model;

/** Reply of specialTopic/checkMainTopic: status 1 = online. */
public class SpecialIsOnlineStatusBean extends BaseModel {
    private DataBean data;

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
