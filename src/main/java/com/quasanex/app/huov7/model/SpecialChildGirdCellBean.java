/*
 * Holds one game cell of a topic: naming, icon, score, discount, player count and two lists. All
 * fields are read-only.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** A game of a special topic. */
public class SpecialChildGirdCellBean {
    private String gameId;
    private String name;
    private String gameNameSuffix;
    private String icon;
    /**
     * Kept as a string, as in NewGameModel.
     */
    private String score;
    private int chargeDiscount;
    private int playerCount;
    private List<String> gameClassifyList;
    /**
     * The labels use SpecialLableBean, while NewGameModel uses GameBean.TypeBean for its labels,
     * so label handling differs between the two models.
     */
    private List<SpecialLableBean> gameLabelList;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getIcon() {
        return icon;
    }

    public String getScore() {
        return score;
    }

    public int getChargeDiscount() {
        return chargeDiscount;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public List<String> getGameClassifyList() {
        return gameClassifyList;
    }

    public List<SpecialLableBean> getGameLabelList() {
        return gameLabelList;
    }
}
