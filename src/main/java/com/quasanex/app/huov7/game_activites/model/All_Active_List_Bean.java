/*
 * Mirrors a reply shaped as data, which holds a lastId and a list of items, each item being an
 * activity id, title and game name. There are getters only, and any field that is never set keeps
 * Java's default of null or 0.
 */
package com.quasanex.app.huov7.game_activites.model;

import java.util.List;

/** Reply of the activity list of all games. */
public class All_Active_List_Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long lastId;
        private List<ListBean> list;

        public long getLastId() {
            return lastId;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String gameName;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getGameName() {
                return gameName;
            }

        }
    }
}
