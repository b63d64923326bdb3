/*
 * Wraps the special banner game list as a plain list of NewGameModel items.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of game/special/bannerGameList. */
public class NewGameRecommendResultBean extends BaseModel {
    private List<NewGameModel> data;

    public List<NewGameModel> getData() {
        return data;
    }
}
