package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks whether the user may comment on a game. */
public class IsAllowCommentRequestBean extends BaseRequestBean {
    private String game_id;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
