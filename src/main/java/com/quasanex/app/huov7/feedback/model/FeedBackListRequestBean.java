package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;

/** Page of the feedback list after lastId. */
public class FeedBackListRequestBean extends BaseRequestBean {
    private long lastId;
    private int offset;

    public FeedBackListRequestBean(long lastId, int offset) {
        this.lastId = lastId;
        this.offset = offset;
    }
}
