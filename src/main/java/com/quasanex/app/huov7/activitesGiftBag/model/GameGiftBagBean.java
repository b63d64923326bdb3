/*
 * Read-only row of the recharge-card list. status 1 marks a claimed card for GiftBagAdapter; any
 * other value is shown as claimable.
 */
package com.quasanex.app.huov7.activitesGiftBag.model;

/** A game of the 648 recharge-card list. */
public class GameGiftBagBean {
    private String gameRechargeCardId;
    private String icon;
    private String gameName;
    private String gameNameSuffix;
    /**
     * Kept as text; the adapter appends it to the label unchanged.
     */
    private String amount;
    private int status;

    public String getGameRechargeCardId() {
        return gameRechargeCardId;
    }

    public String getIcon() {
        return icon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }
}
