/*
 * Read-only holder of the user id, username and token taken from a login reply's data.
 */
package com.game.sdk.domain;

/** The answer to user/login. */
public class LoginResultBean {
    private int user_id;
    private String username;
    private String token;

    public int getUser_id() { return user_id; }

    public String getUsername() { return username; }

    public String getToken() { return token; }
}
