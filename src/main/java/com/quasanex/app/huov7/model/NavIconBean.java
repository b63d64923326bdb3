package com.quasanex.app.huov7.model;

/** A tab icon; type names the tab. */
public class NavIconBean {
    private int type;
    private String icon;

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }
}
