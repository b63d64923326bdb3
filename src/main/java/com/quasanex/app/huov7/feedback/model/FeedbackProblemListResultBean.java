/*
 * One page of work orders; its lastId can be sent back in a FeedBackProblemListRequestBean for the
 * next page.
 */
package com.quasanex.app.huov7.feedback.model;

import java.util.List;

/** Reply of the work order list. */
public class FeedbackProblemListResultBean {
    private long lastId;
    private List<FeedbackProblemItemBean> list;

    public long getLastId() {
        return lastId;
    }

    public List<FeedbackProblemItemBean> getList() {
        return list;
    }
}
