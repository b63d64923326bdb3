/*
 * Holds one game parsed from the new and coming list replies, with a nested Video that gives its
 * clip URL and cover image. Apart from the two display flags, the fields have only getters.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** A new or coming game with its video; recent and showDivider are set by the list. */
public class NewGameFirstReleaseDataBean {
    private String id;
    private String name;
    private String gameNameSuffix;
    private String icon;
    private int chargeDiscount;
    private int playerCount;
    private int isactivity;
    /**
     * Returned raw by is_video(), which keeps the field's name rather than a bean getter form, so
     * callers compare the int themselves.
     */
    private int is_video;
    /**
     * Held as a long; it stays 0 unless the reply sets it.
     */
    private long gameIssueTime;
    private List<String> gameClassifyList;
    /**
     * Stays null unless the reply sets it, so check it before reading the URL or cover.
     */
    private Video video;
    private boolean recent;
    private boolean showDivider;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getIcon() {
        return icon;
    }

    public int getChargeDiscount() {
        return chargeDiscount;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getIsactivity() {
        return isactivity;
    }

    public int is_video() {
        return is_video;
    }

    public long getGameIssueTime() {
        return gameIssueTime;
    }

    public List<String> getGameClassifyList() {
        return gameClassifyList;
    }

    public Video getVideo() {
        return video;
    }

    public boolean isRecent() {
        return recent;
    }

    /**
     * Together with setShowDivider, these are the only setters, so list code can mark items after
     * parsing without touching the reply fields.
     */
    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    public boolean getShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public static class Video {
        private String videoUrl;
        private String videoCoverImage;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverImage() {
            return videoCoverImage;
        }
    }
}
