/*
 * Carries one page of records as a count plus a list of DataBean rows, filled by deserialisation
 * and read through getters only. Fields that a reply omits stay null, 0 or false.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of the recharge and spending record lists. */
public class ChargeRecordListBean {
    /**
     * Read from the reply as is, not derived from the list, so it can differ from list.size().
     */
    private int count;
    private List<DataBean> list;

    public int getCount() {
        return count;
    }

    public List<DataBean> getList() {
        return list;
    }

    /** One record. */
    public static class DataBean {
        private long payTime;
        /**
         * The time comes in two forms, payTime as a number and pay_time as text; the getters read
         * each form on its own.
         */
        private String pay_time;
        /**
         * amount is text, while real_amount, gm_cnt and coupon_real_amount are floats, so
         * arithmetic on the floats can carry rounding, for example 0.1f + 0.2f is not exactly 0.3.
         */
        private String amount;
        private String paytype;
        private String payway;
        private String description;
        private String gamename;
        private String gameNameSuffix;
        private float real_amount;
        private float gm_cnt;
        private float coupon_real_amount;

        public long getPayTime() {
            return payTime;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPayway() {
            return payway;
        }

        public String getDescription() {
            return description;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameNameSuffix() {
            return gameNameSuffix;
        }

        public float getReal_amount() {
            return real_amount;
        }

        public float getGm_cnt() {
            return gm_cnt;
        }

        public float getCoupon_real_amount() {
            return coupon_real_amount;
        }
    }
}
