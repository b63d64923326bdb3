/*
 * Game fields filled by Gson, here converted from a RollBackListBean's JSON. Field names must
 * match those JSON keys for a value to carry over. It is Serializable, so it can travel in an
 * Intent or Bundle.
 */
package com.quasanex.app.huov7.smallaccountrecycle.model;

import java.io.Serializable;
import java.util.List;

/** A game of the user's that transfer points can be spent in. */
public class SwitchGameListBean implements Serializable {
    private int game_id;
    private String icon;
    private String gameName;
    private String gameNameSuffix;
    private List<String> gameTypeList;
    private List<String> type;
    private int playerCount;

    public int getGame_id() {
        return game_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public List<String> getGameTypeList() {
        return gameTypeList;
    }

    public List<String> getType() {
        return type;
    }

    public int getPlayerCount() {
        return playerCount;
    }
}
