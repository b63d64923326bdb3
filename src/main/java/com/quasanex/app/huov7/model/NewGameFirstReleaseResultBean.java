package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of the new and coming game lists. */
public class NewGameFirstReleaseResultBean extends BaseModel {
    private List<NewGameFirstReleaseDataBean> data;

    public List<NewGameFirstReleaseDataBean> getData() {
        return data;
    }
}
