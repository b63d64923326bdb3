/*
 * Wraps a single switch flag inside DataBean; read it as getData().isOpen(), which is false unless
 * the reply sets it.
 */
package com.quasanex.app.huov7.model;

/** Reply of score/exchangeVip/switch. */
public class IsOpenNewUserWelfareResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isOpen;

        public boolean isOpen() {
            return isOpen;
        }
    }
}
