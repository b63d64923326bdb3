package com.quasanex.app.huov7.comment.model;

/**
 * The row a list shows when it has nothing to show or its load failed: a text and, optionally, a background
 * colour resource (0 keeps the row's own).
 */
public class EmptyBean {
    private String text;
    private int bgColor;

    public EmptyBean(String text) {
        this.text = text;
    }

    public EmptyBean(String text, int bgColor) {
        this.text = text;
        this.bgColor = bgColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
