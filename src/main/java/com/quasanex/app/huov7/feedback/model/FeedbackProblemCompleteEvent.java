package com.quasanex.app.huov7.feedback.model;

/** Posted when a work order was marked solved. */
public class FeedbackProblemCompleteEvent {

}
