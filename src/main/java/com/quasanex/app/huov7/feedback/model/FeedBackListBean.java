package com.quasanex.app.huov7.feedback.model;

/** A row of the user's feedback list. */
public class FeedBackListBean {

}
