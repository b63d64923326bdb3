/*
 * Describes one game's server opening: the game's id, name, suffix and icon, a discount, classify
 * tags, the server name, a start time and two flags. Only the remind flag can change after
 * creation.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** A server opening of a game. */
public class StartServerGame {
    private int gameId;
    private String gameName;
    private String gameNameSuffix;
    private String icon;
    private int chargeDiscount;
    private List<String> gameClassifyList;
    private String serName;
    private long startTime;
    private boolean isOpen;
    /**
     * Starts false; setRemind is the only way this class changes it.
     */
    private boolean isRemind;

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getIcon() {
        return icon;
    }

    public int getChargeDiscount() {
        return chargeDiscount;
    }

    public List<String> getGameClassifyList() {
        return gameClassifyList;
    }

    public String getSerName() {
        return serName;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isRemind() {
        return isRemind;
    }

    /**
     * The only setter, so code holding a shown opening can turn its remind flag on or off in place
     * while every other field stays as built.
     */
    public void setRemind(boolean remind) {
        this.isRemind = remind;
    }
}
