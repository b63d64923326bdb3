/*
 * Adds to BaseModel a nested DataBean that holds two lists of servers, formerly and willbe.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of game/gameServerList. */
public class StartServerGameList extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Getters return the lists as held, so a list that was never set reads as null.
     */
    public static class DataBean {
        private List<StartServerGameBean> formerly;
        private List<StartServerGameBean> willbe;

        public List<StartServerGameBean> getFormerly() {
            return formerly;
        }

        public List<StartServerGameBean> getWillbe() {
            return willbe;
        }
    }
}
