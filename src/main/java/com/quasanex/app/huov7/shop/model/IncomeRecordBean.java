/*
 * Holds income record rows of the account trade. Each DataBean has a creation time, an amount as
 * text and a source mode, all read through getters.
 */
package com.quasanex.app.huov7.shop.model;

/** Income records of the account trade. */
public class IncomeRecordBean {
    public static class DataBean {
        private long create_time;
        private String amount;
        private String sourceMode;

        public long getCreate_time() {
            return create_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getSourceMode() {
            return sourceMode;
        }
    }
}
