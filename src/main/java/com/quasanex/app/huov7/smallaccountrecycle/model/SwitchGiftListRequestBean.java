package com.quasanex.app.huov7.smallaccountrecycle.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks the gifts of a game for transfer points. */
public class SwitchGiftListRequestBean extends BaseRequestBean {
    private String gameId;

    public SwitchGiftListRequestBean(String gameId) {
        this.gameId = gameId;
    }
}
