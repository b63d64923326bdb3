/*
 * Holds one work order id, set through its setter; the same shape as the request that marks an
 * order solved.
 */
package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks the conversation of a work order. */
public class FeedbackProblemDetailRequestBean extends BaseRequestBean {
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
