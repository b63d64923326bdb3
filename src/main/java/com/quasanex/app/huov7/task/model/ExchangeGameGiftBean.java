/*
 * A read-only gift filled by Gson: its id, icon URL, name, content and price in score; nothing is
 * set after parsing.
 */
package com.quasanex.app.huov7.task.model;

/** A game gift to buy with score. */
public class ExchangeGameGiftBean {
    private int id;
    private String icon;
    private String name;
    private int score;
    private String content;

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

    public String getContent() {
        return content;
    }
}
