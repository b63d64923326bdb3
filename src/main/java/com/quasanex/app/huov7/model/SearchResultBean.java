/*
 * Wraps the search results as a list of NewGameModel items.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of search/index. */
public class SearchResultBean extends BaseModel {
    private List<NewGameModel> data;

    public List<NewGameModel> getData() {
        return data;
    }
}
