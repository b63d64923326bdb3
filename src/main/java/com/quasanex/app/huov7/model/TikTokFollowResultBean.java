/*
 * Carries one int follow flag, isFollow, which defaults to 0.
 */
package com.quasanex.app.huov7.model;

/** Reply of DouYin/fansCheck. */
public class TikTokFollowResultBean {
    private int isFollow;

    public int getIsFollow() {
        return isFollow;
    }
}
