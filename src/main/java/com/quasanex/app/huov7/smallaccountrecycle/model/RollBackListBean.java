package com.quasanex.app.huov7.smallaccountrecycle.model;

import java.util.List;

/** A game of the user with its transfer points; also holds the game fields that SwitchGameListBean reads. */
public class RollBackListBean {
    private int game_id;
    private String icon;
    private String gameName;
    private String gameNameSuffix;
    private List<String> gameTypeList;
    private List<String> type;
    private int playerCount;
    private int point;

    public String getIcon() {
        return icon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public int getPoint() {
        return point;
    }
}
