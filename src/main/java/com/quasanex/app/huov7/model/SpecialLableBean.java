package com.quasanex.app.huov7.model;

/** A tag of a game of a special topic. */
public class SpecialLableBean {
    private String name;

    public String getName() {
        return name;
    }
}
