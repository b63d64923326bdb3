/*
 * Describes one quick entry with an id, a title, a remote icon, a local drawable and a target URL.
 * Every field has a setter, so entries can be built in code as well as parsed from a reply.
 */
package com.quasanex.app.huov7.model;

/** A quick entry of the home page; icon_local is a drawable for the built-in ones. */
public class KingKongBean {
    private String id;
    private String title;
    private String icon;
    /**
     * An Android drawable resource id; it stays 0 unless setIcon_local sets it.
     */
    private int icon_local;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIcon_local() {
        return icon_local;
    }

    public void setIcon_local(int icon_local) {
        this.icon_local = icon_local;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
