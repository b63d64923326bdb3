/*
 * Builds the price request for selling a small account. Both ids are strings set through setters,
 * while GiftAccount_grid_bean holds the small account id as an int, so convert it when filling
 * this request.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks the price of a small account. */
public class SellSmallAccountGetPriceBean extends BaseRequestBean {
    private String gameId;
    private String smallAccountId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getSmallAccountId() {
        return smallAccountId;
    }

    public void setSmallAccountId(String smallAccountId) {
        this.smallAccountId = smallAccountId;
    }
}
