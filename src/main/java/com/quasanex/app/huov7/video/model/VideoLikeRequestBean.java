/*
 * Request body for a video like toggle, carrying the video id alongside the base request fields.
 */
package com.quasanex.app.huov7.video.model;

import com.game.sdk.domain.BaseRequestBean;

/** Likes or unlikes a video. */
public class VideoLikeRequestBean extends BaseRequestBean {
    private String videoId;

    public VideoLikeRequestBean(String videoId) {
        this.videoId = videoId;
    }
}
