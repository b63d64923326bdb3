package com.quasanex.app.huov7.weekWelfare.model;

/** Asks the home pager to show a page. */
public class SelectPageEvent {
    private int page;

    public SelectPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
