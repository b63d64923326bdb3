package com.quasanex.app.huov7.model;

/** A home banner image. */
public class AdImage {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
