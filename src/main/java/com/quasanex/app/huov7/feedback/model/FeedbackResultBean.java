package com.quasanex.app.huov7.feedback.model;

/** Reply of a submitted work order. */
public class FeedbackResultBean {
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }
}
