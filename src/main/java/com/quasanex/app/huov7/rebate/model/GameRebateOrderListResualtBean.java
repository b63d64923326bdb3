/*
 * Holds a list of order or application entries with read-only getters. No member writes the
 * private fields, and the only value a caller can change is the public checked flag.
 */
package com.quasanex.app.huov7.rebate.model;

import java.util.List;

/** Recharge orders or rebate applications of a game. */
public class GameRebateOrderListResualtBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Public with no accessor, so callers read and write it directly; it starts false.
         */
        public boolean checked;
        private int id;
        private String icon;
        private String gamename;
        private String gameNameSuffix;
        /**
         * Held as a long, unlike the amounts, which are strings.
         */
        private long create_time;
        private String amount;
        private String real_amount;
        private String payname;
        private String status;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameNameSuffix() {
            return gameNameSuffix;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public String getPayname() {
            return payname;
        }

        public String getStatus() {
            return status;
        }
    }
}
