package com.quasanex.app.huov7.smallaccountrecycle.model;

import com.game.sdk.domain.BaseRequestBean;

/** Pays to redeem a recycled account. */
public class RedeemPayRequestBean extends BaseRequestBean {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
