/*
 * Holds one hot game's id, name and icon string, all read-only and null unless the reply sets
 * them.
 */
package com.quasanex.app.huov7.model;

/** A hot-searched game. */
public class SearchHotBean {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
