package com.quasanex.app.huov7.smallaccountrecycle.model;

import com.game.sdk.domain.BaseRequestBean;

public class SwitchGiftListRequestBean extends BaseRequestBean {
    private String gameId;

    public SwitchGiftListRequestBean(String gameId) {
        this.gameId = gameId;
    }
}
