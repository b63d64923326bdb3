/*
 * Holds the free-coupon section as a list of per-game entries, each with the game id, icon, name
 * and coupon sum, all exposed through getters only.
 */
package com.quasanex.app.huov7.welfarecenter.model;

import java.util.List;

/** The free-coupon section of the welfare centre: games with their coupon sum. */
public class FreeCouponWelfareBean {
    private List<WelfareCenterCouponItembean> data;

    public List<WelfareCenterCouponItembean> getData() {
        return data;
    }

    public static class WelfareCenterCouponItembean {
        private String gameId;
        private String icon;
        private String gameName;
        /**
         * Stored as a String, not a number, so any arithmetic on it needs parsing first.
         */
        private String sumAmount;

        public String getGameId() {
            return gameId;
        }

        public String getIcon() {
            return icon;
        }

        public String getGameName() {
            return gameName;
        }

        public String getSumAmount() {
            return sumAmount;
        }
    }
}
