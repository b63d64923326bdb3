package com.quasanex.app.huov7.feedback.model;

/** Posted when the feedback lists should reload. */
public class FeedbackUpdateEvent {

}
