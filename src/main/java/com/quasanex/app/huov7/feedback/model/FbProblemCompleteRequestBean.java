/*
 * Carries one work order id, set through its setter after construction, unlike the reply request,
 * which takes its values in a constructor.
 */
package com.quasanex.app.huov7.feedback.model;

import com.game.sdk.domain.BaseRequestBean;

/** Marks a work order as solved. */
public class FbProblemCompleteRequestBean extends BaseRequestBean {
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
