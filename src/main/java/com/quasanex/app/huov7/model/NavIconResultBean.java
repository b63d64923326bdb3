/*
 * Wraps the tab icon reply. DataBean holds a list of NavIconBean items, each pairing a tab type
 * code with an icon.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of bootScreenImage/navIcon. */
public class NavIconResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NavIconBean> list;

        public List<NavIconBean> getList() {
            return list;
        }
    }
}
