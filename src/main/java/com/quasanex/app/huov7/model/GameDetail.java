/*
 * Reply envelope whose data is the single game; it is null when missing.
 */
package com.quasanex.app.huov7.model;

/** Reply of game/detail. */
public class GameDetail extends BaseModel {
    private GameBean data;

    public GameBean getData() {
        return data;
    }
}
