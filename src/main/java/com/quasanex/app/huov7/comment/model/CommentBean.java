/*
 * Read-only comment record with getters and no setters, so its fields are filled by whatever
 * deserialises the list reply; a field absent from the reply reads as 0 or null.
 */
package com.quasanex.app.huov7.comment.model;

/** A comment on a game. */
public class CommentBean {
    private long id;
    private String from_mem_id;
    private String nickname;
    private int gloryVipLevel;
    private String content;

    public long getId() {
        return id;
    }

    public String getFrom_mem_id() {
        return from_mem_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGloryVipLevel() {
        return gloryVipLevel;
    }

    public String getContent() {
        return content;
    }
}
