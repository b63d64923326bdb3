package com.quasanex.app.huov7.feedback.model;

/** Reply of a submitted feedback: status 1 is accepted. */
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
