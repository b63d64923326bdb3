package com.quasanex.app.huov7.comment.model;

/** Placeholder row of an empty or failed list: its text and background colour. */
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

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
