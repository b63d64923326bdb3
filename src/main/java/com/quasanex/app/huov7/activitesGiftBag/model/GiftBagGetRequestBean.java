/*
 * Request body carrying the card id from a claim tap; the id is set once in the constructor.
 */
package com.quasanex.app.huov7.activitesGiftBag.model;

import com.game.sdk.domain.BaseRequestBean;

/** Claims a 648 recharge card. */
public class GiftBagGetRequestBean extends BaseRequestBean {
    private String gameRechargeCardId;

    public GiftBagGetRequestBean(String gameRechargeCardId) {
        this.gameRechargeCardId = gameRechargeCardId;
    }
}
