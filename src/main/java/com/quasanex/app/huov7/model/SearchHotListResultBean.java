/*
 * Wraps the hot search list as SearchHotBean items in reply order.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of search/hotList. */
public class SearchHotListResultBean extends BaseModel {
    private List<SearchHotBean> data;

    public List<SearchHotBean> getData() {
        return data;
    }
}
