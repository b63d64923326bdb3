/*
 * Reply whose code and msg come from BaseModel and whose data wraps the list, so callers go
 * through data then list and must allow either to be null.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of a game's activity list. */
public class GameActivityResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GameActivityBean> list;

        public List<GameActivityBean> getList() {
            return list;
        }
    }
}
