package com.quasanex.app.huov7.feedback.model;

public class FeedbackResultBean {
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }
}
