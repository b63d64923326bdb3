/*
 * Lists the games of the offer, where each DataBean carries only an icon and a game name; the
 * outer list and every field are read-only.
 */
package com.quasanex.app.huov7.newusergift.model;

import java.util.List;

/** Reply of the games of the new-user recharge offer. */
public class AllusergameBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String gameName;

        public String getIcon() {
            return icon;
        }

        public String getGameName() {
            return gameName;
        }
    }
}
