/*
 * Request body for a reply, written through setters only: its six fields have no getters, so their
 * values leave the object only when it is serialised. A field left unset keeps its default, 0 for
 * reply_type and reply_id and null for the strings.
 */
package com.quasanex.app.huov7.comment.model;

import com.game.sdk.domain.BaseRequestBean;

/** Posts a reply to a comment. */
public class CommitReplyRequestBean extends BaseRequestBean {
    private String comment_id;
    private int reply_type;
    private long reply_id;
    private String content;
    private String to_mem_id;
    private String to_nickname;

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    public void setReply_id(long reply_id) {
        this.reply_id = reply_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTo_mem_id(String to_mem_id) {
        this.to_mem_id = to_mem_id;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }
}
