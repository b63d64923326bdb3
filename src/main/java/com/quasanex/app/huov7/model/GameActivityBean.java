/*
 * One activity of a game, filled from the reply: id, name, validType, an isTransferGame value and
 * startTime as a long. There are getters only; an absent field reads as 0 or null.
 */
package com.quasanex.app.huov7.model;

/** A game's activity. */
public class GameActivityBean {
    private int id;
    private String name;
    private int validType;
    private int isTransferGame;
    private long startTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValidType() {
        return validType;
    }

    public int getIsTransferGame() {
        return isTransferGame;
    }

    public long getStartTime() {
        return startTime;
    }
}
