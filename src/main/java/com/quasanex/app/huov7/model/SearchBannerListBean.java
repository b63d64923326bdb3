package com.quasanex.app.huov7.model;

/** A word shown in the search box. */
public class SearchBannerListBean {
    private String name;

    public String getName() {
        return name;
    }
}
