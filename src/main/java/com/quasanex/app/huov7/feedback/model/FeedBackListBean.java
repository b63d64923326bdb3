/*
 * Getters only, and nothing in it assigns the fields; create_time is a long here, while work order
 * rows keep their time as a string.
 */
package com.quasanex.app.huov7.feedback.model;

/** A row of the user's feedback list. */
public class FeedBackListBean {
    private int id;
    private String content;
    private long create_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }
}
