package com.quasanex.app.huov7.feedback.model;

public class Feedback_update_result {
    private int status;
    private String feedbackId;

    public int getStatus() {
        return status;
    }

    public String getFeedbackId() {
        return feedbackId;
    }
}
