package com.quasanex.app.huov7.feedback.model;

/** A game the user played, to pick for a feedback. */
public class GameListBean {
    private String gameId;
    private String name;
    private String gameNameSuffix;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }
}
