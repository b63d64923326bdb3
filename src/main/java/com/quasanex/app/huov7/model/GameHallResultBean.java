/*
 * Holds one page of the game hall reply, reached through getData(): a date string plus the games
 * of that page as NewGameModel items.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of game/hall; date is the paging cursor. */
public class GameHallResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private List<NewGameModel> list;

        public String getDate() {
            return date;
        }

        public List<NewGameModel> getList() {
            return list;
        }
    }
}
