/*
 * Wraps the notice reply, whose data is a single HuodongNoticeBean that itself holds the list.
 */
package com.quasanex.app.huov7.model;

/** Reply of activity/placeholderActivity. */
public class HuodongNoticeResultBean extends BaseModel {
    private HuodongNoticeBean data;

    public HuodongNoticeBean getData() {
        return data;
    }
}
