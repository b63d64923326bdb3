package com.game.sdk.domain;

/** A login saved on this device. */
public class UserInfo {
    public String username;
    public long loginTime;

    public UserInfo(String username, long loginTime) {
        this.username = username;
        this.loginTime = loginTime;
    }
}
