/*
 * A request holding the gift and game ids as strings, both set once in the constructor; everything
 * else comes from BaseRequestBean.
 */
package com.quasanex.app.huov7.smallaccountrecycle.model;

import com.game.sdk.domain.BaseRequestBean;

/** Buys a gift with transfer points. */
public class SwitchGiftUpRequestBean extends BaseRequestBean {
    private String giftId;
    private String gameId;

    public SwitchGiftUpRequestBean(String giftId, String gameId) {
        this.giftId = giftId;
        this.gameId = gameId;
    }
}
