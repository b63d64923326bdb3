package com.quasanex.app.huov7.shop.model;

/** Asks the goods search to look for a game. */
public class GoodsSearchEvent {
    private String gameId;
    private String gameName;

    public GoodsSearchEvent(String gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }
}
