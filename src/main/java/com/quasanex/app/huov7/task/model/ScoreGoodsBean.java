/*
 * Holds one coin offer from the score mall: its id, icon address, name and price in points, read
 * through getters only.
 */
package com.quasanex.app.huov7.task.model;

/** A coin offer to buy with score. */
public class ScoreGoodsBean {
    private int id;
    private String icon;
    private String name;
    private int score;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
