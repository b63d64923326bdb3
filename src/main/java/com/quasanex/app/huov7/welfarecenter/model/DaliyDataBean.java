/*
 * Holds one daily welfare task: its type, title, content, status and glory VIP level. Only the
 * level has a setter.
 */
package com.quasanex.app.huov7.welfarecenter.model;

/** A task of today's welfare. */
public class DaliyDataBean {
    private int type;
    private String title;
    private String content;
    private int status;
    /**
     * The only field that can be changed through a setter after the object exists.
     */
    private int gloryVipLevel;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public int getGloryVipLevel() {
        return gloryVipLevel;
    }

    public void setGloryVipLevel(int gloryVipLevel) {
        this.gloryVipLevel = gloryVipLevel;
    }
}
