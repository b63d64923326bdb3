/*
 * Holds one pickable small account for the coupon grid. The name, id and took flag are fixed at
 * construction, and selected is the only field changed afterwards, through setSelected.
 */
package com.quasanex.app.huov7.model;

/** A small account to pick in the coupon dialog. */
public class GiftAccount_grid_bean {
    private String nickname;
    /**
     * Mutable so the grid can toggle the pick in place without rebuilding the item.
     */
    private boolean selected;
    private int smallAccountId;
    private boolean took;

    public GiftAccount_grid_bean(String nickname, boolean selected, int smallAccountId, boolean took) {
        this.nickname = nickname;
        this.selected = selected;
        this.smallAccountId = smallAccountId;
        this.took = took;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSmallAccountId() {
        return smallAccountId;
    }

    public boolean isTook() {
        return took;
    }
}
