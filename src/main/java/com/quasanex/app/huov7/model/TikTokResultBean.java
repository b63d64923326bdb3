/*
 * Carries the Douyin follow detail: two int flags, isBind and isTook, a profileId string and a
 * score. All are read-only and default to 0 or null.
 */
package com.quasanex.app.huov7.model;

/** Reply of DouYin/douYinFollowDetail. */
public class TikTokResultBean {
    private int isBind;
    private int isTook;
    private String profileId;
    private int score;

    public int getIsBind() {
        return isBind;
    }

    public int getIsTook() {
        return isTook;
    }

    public String getProfileId() {
        return profileId;
    }

    public int getScore() {
        return score;
    }
}
