package com.quasanex.app.huov7.model;

/**
 * The row at the end of a list that has no more pages.
 */
public class NoMoreDataBean {
    private String text = "没有更多数据了";

    public NoMoreDataBean() {
    }

    public NoMoreDataBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
