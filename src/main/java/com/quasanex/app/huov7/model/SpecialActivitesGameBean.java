/*
 * Holds one topic's id, a background colour and an image, all read-only. backgroundColor arrives
 * as text and needs parsing into a colour.
 */
package com.quasanex.app.huov7.model;

/** A special topic. */
public class SpecialActivitesGameBean {
    private int mainTopicId;
    private String backgroundColor;
    private String image;

    public int getMainTopicId() {
        return mainTopicId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getImage() {
        return image;
    }
}
