/*
 * Wraps the home push recommend reply as a plain list of MainPushVideoReleaseDataBean items, with
 * no paging cursor.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of homepage/pushRecommend. */
public class MainPushVideoReleaseResultBean extends BaseModel {
    private List<MainPushVideoReleaseDataBean> data;

    public List<MainPushVideoReleaseDataBean> getData() {
        return data;
    }
}
