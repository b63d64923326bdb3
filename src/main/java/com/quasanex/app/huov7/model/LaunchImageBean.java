package com.quasanex.app.huov7.model;

/** A splash image: an URL to open or a game id (a drawable for local ones). */
public class LaunchImageBean {
    public String imageUrl;
    public String url;
    public int target;
}
