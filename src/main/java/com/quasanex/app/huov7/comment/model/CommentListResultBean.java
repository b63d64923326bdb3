package com.quasanex.app.huov7.comment.model;

import java.util.List;

/** Reply of the comment list of a game. */
public class CommentListResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentBean> list;

        public List<CommentBean> getList() {
            return list;
        }
    }
}
