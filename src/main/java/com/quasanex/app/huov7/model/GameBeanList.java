/*
 * Reply of the guess-like list: code and msg come from BaseModel, and data holds the list of
 * games. Either data or the list may be null when the reply omits them.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of game/guesslike. */
public class GameBeanList extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GameBean> list;

        public List<GameBean> getList() {
            return list;
        }
    }
}
