package com.quasanex.app.huov7.feedback.model;

/** A work order in the list: category, 1-based problem type, time and text. */
public class FeedbackProblemItemBean {
    private int id;
    private int category;
    private int type;
    private String create_time;
    private String content;

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
