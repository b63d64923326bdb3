package com.quasanex.app.huov7.feedback.model;

/** A problem type to pick: its name, whether picked, and its id. */
public class Feedback_grid_bean {
    private String title;
    private boolean status;
    private int id;

    public Feedback_grid_bean(String title, boolean status, int id) {
        this.title = title;
        this.status = status;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }
}
