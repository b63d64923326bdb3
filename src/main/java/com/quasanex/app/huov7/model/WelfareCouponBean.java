/*
 * Describes one coupon for a game: id and batch code, game id and amount as strings, a condition
 * text, validity in days, remaining count and a VIP level requirement, all read-only.
 */
package com.quasanex.app.huov7.model;

/** A coupon of a game. */
public class WelfareCouponBean {
    private int couponId;
    private String couponBatchCode;
    /**
     * A String here, unlike the int game ids of other beans, so compare it as text.
     */
    private String gameId;
    private String amount;
    private String conditionDescription;
    private int validDays;
    private int remainNum;
    private int gloryVipLevel;

    public int getCouponId() {
        return couponId;
    }

    public String getCouponBatchCode() {
        return couponBatchCode;
    }

    public String getGameId() {
        return gameId;
    }

    public String getAmount() {
        return amount;
    }

    public String getConditionDescription() {
        return conditionDescription;
    }

    public int getValidDays() {
        return validDays;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public int getGloryVipLevel() {
        return gloryVipLevel;
    }
}
