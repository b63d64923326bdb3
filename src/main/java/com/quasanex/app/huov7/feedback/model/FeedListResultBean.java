/*
 * lastId can be sent back in a FeedBackListRequestBean to ask for the rows after this page.
 */
package com.quasanex.app.huov7.feedback.model;

import java.util.List;

/** Reply of the feedback list. */
public class FeedListResultBean {
    private long lastId;
    private List<FeedBackListBean> list;

    public long getLastId() {
        return lastId;
    }

    public List<FeedBackListBean> getList() {
        return list;
    }
}
