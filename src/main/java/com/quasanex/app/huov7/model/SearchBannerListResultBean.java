/*
 * Wraps the search box word list as SearchBannerListBean items, each carrying just a name.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of search/slides. */
public class SearchBannerListResultBean extends BaseModel {
    private List<SearchBannerListBean> data;

    public List<SearchBannerListBean> getData() {
        return data;
    }
}
