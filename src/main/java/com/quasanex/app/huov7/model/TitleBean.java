/*
 * Holds the text of a title row, fixed at construction and with no setter.
 */
package com.quasanex.app.huov7.model;

/** Title row of lists. */
public class TitleBean {
    private String title;

    public TitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
