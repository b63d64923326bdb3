package com.quasanex.app.huov7.video.model;

/** Asks the video page to show the comments of a game's video. */
public class VideoCommentShowEvent {
    private String gameId;
    private int commentNum;
    private String tag;

    public VideoCommentShowEvent(String gameId, int commentNum, String tag) {
        this.gameId = gameId;
        this.commentNum = commentNum;
        this.tag = tag;
    }

    public String getGameId() {
        return gameId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getTag() {
        return tag;
    }
}
