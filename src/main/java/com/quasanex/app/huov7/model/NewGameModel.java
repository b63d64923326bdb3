/*
 * Holds one game as used by the new-game, search, hall, ranking and banner replies. It combines
 * two ids, naming, images, text fields such as size and score, numeric ranking, player count and
 * discount, and two lists. showTime and showSimpleView are display flags, and only showSimpleView
 * has a setter.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** A game in new-game, search and hall lists. */
public class NewGameModel {
    /**
     * The model carries both id and gameId, each read through its own getter; nothing here links
     * one to the other.
     */
    private String id;
    private String gameId;
    private String name;
    private String gameNameSuffix;
    private String icon;
    private String backgroundImage;
    private String fineTag;
    /**
     * Size and score arrive as strings, so any arithmetic on them needs parsing first.
     */
    private String size;
    private String score;
    private String badge;
    private int ranking;
    private int playerCount;
    private int chargeDiscount;
    private List<String> gameClassifyList;
    /**
     * Unlike gameClassifyList, the labels are GameBean.TypeBean objects rather than plain strings.
     */
    private List<GameBean.TypeBean> gameLabelList;
    private boolean showTime;
    private boolean showSimpleView;

    public String getId() {
        return id;
    }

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

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getFineTag() {
        return fineTag;
    }

    public String getSize() {
        return size;
    }

    public String getScore() {
        return score;
    }

    public String getBadge() {
        return badge;
    }

    public int getRanking() {
        return ranking;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getChargeDiscount() {
        return chargeDiscount;
    }

    public List<String> getGameClassifyList() {
        return gameClassifyList;
    }

    public List<GameBean.TypeBean> getGameLabelList() {
        return gameLabelList;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public boolean isShowSimpleView() {
        return showSimpleView;
    }

    /**
     * Lets a list switch this item to the simple layout after parsing.
     */
    public void setShowSimpleView(boolean showSimpleView) {
        this.showSimpleView = showSimpleView;
    }
}
