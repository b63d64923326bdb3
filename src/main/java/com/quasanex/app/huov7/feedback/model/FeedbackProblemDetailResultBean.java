package com.quasanex.app.huov7.feedback.model;

import java.util.List;

/** A work order: the user's report and the replies. */
public class FeedbackProblemDetailResultBean {
    private FeedbackProblemDetailItemBean title;
    private List<FeedbackProblemDetailItemBean> replyList;

    public FeedbackProblemDetailItemBean getTitle() {
        return title;
    }

    public List<FeedbackProblemDetailItemBean> getReplyList() {
        return replyList;
    }
}
