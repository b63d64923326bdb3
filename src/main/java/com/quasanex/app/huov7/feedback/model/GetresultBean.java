package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks the user's small accounts in a game. */
public class GetresultBean extends BaseRequestBean {
    private String gameId;

    public GetresultBean(String gameId) {
        this.gameId = gameId;
    }
}
