/*
 * Pairs a game's id, icon and name with an int coupon amount for the new-user welfare. All four
 * fields are read-only and default to 0 or null.
 */
package com.quasanex.app.huov7.newbiewelfare.model;

/** A coupon of a game for new users. */
public class NewbieExclusiveGameCouponBean {
    private int gameId;
    private String icon;
    private String gameName;
    private int amount;

    public int getGameId() {
        return gameId;
    }

    public String getIcon() {
        return icon;
    }

    public String getGameName() {
        return gameName;
    }

    public int getAmount() {
        return amount;
    }
}
