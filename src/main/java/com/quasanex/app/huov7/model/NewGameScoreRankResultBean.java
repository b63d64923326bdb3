/*
 * Wraps the home ranking reply as NewGameModel items, the same model used by the search and hall
 * replies.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/homePageGameRanking. */
public class NewGameScoreRankResultBean extends BaseModel {
    private List<NewGameModel> data;

    public List<NewGameModel> getData() {
        return data;
    }
}
