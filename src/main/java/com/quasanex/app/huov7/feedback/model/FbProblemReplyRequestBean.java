package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;

/** Sends a user's reply to a work order. */
public class FbProblemReplyRequestBean extends BaseRequestBean {
    private String workOrderId;
    private String content;

    public FbProblemReplyRequestBean(String workOrderId, String content) {
        this.workOrderId = workOrderId;
        this.content = content;
    }
}
