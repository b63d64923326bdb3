package com.quasanex.app.huov7.feedback.model;

public class FeedbackProblemCompleteEvent {

}
