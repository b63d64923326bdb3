/*
 * Wraps the home quick-entry list of KingKongBean items.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/customList. */
public class MainKingKongResultBean extends BaseModel {
    private List<KingKongBean> data;

    public MainKingKongResultBean() {
    }

    /**
     * Lets code build a reply from a list it already holds, without making a request.
     */
    public MainKingKongResultBean(List<KingKongBean> data) {
        this.data = data;
    }

    public List<KingKongBean> getData() {
        return data;
    }
}
