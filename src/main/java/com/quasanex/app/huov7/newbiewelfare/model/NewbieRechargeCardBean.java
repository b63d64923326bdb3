/*
 * Describes a recharge card offered to new users, together with its game, plus a checked flag that
 * code using it can toggle. The card data is read-only; only checked has a setter, and it starts
 * false.
 */
package com.quasanex.app.huov7.newbiewelfare.model;

/** A recharge card of the new-user welfare, and whether it is picked. */
public class NewbieRechargeCardBean {
    private int cardId;
    private String cardName;
    private String icon;
    private String gameName;
    private boolean checked;

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getIcon() {
        return icon;
    }

    public String getGameName() {
        return gameName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
