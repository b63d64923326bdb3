/*
 * Holds one upcoming game: naming, icon, discount, prebook count, issue time, a reservation flag,
 * and a nested Video that has only a cover image. prebookCount and reservation have setters, so a
 * caller can update them in place without refetching.
 */
package com.quasanex.app.huov7.model;

/** A coming game. */
public class NewGameTrailerDataBean {
    private String gameId;
    private String name;
    private String gameNameSuffix;
    private String icon;
    private int chargeDiscount;
    private int prebookCount;
    private int is_video;
    /**
     * Held as a long; it stays 0 unless the reply sets it.
     */
    private long platformIssueTime;
    private boolean reservation;
    private Video video;

    public String getGameId() {
        return gameId;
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

    public int getPrebookCount() {
        return prebookCount;
    }

    public void setPrebookCount(int prebookCount) {
        this.prebookCount = prebookCount;
    }

    /**
     * Returns the raw int; the getter keeps the is_ form of the field name.
     */
    public int is_video() {
        return is_video;
    }

    public long getPlatformIssueTime() {
        return platformIssueTime;
    }

    public boolean isReservation() {
        return reservation;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public Video getVideo() {
        return video;
    }

    public static class Video {
        private String videoCoverImage;

        public String getVideoCoverImage() {
            return videoCoverImage;
        }
    }
}
