package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;

/** Page of the work orders of one category after lastId. */
public class FeedBackProblemListRequestBean extends BaseRequestBean {
    private long lastId;
    private int offset;
    private int category;

    public FeedBackProblemListRequestBean(long lastId, int offset, int category) {
        this.lastId = lastId;
        this.offset = offset;
        this.category = category;
    }
}
