package com.quasanex.app.huov7.video.model;

import com.game.sdk.domain.BaseRequestBean;

public class VideoLikeRequestBean extends BaseRequestBean {
    private String videoId;

    public VideoLikeRequestBean(String videoId) {
        this.videoId = videoId;
    }
}
