/*
 * Holds the comment permission reply as a nested CommentInfo with a yes/no flag and a message
 * string.
 */
package com.quasanex.app.huov7.model;

/** Reply of the comment permission check. */
public class IsAllowCommentInfo {
    private CommentInfo commentInfo;

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public static class CommentInfo {
        /**
         * Read through isAllowComment(); stays false unless the reply sets it.
         */
        private boolean isAllowComment;
        private String msg;

        public boolean isAllowComment() {
            return isAllowComment;
        }

        public String getMsg() {
            return msg;
        }
    }
}
