/*
 * Holds one feed video as parsed from the server reply: the ids, texts and URLs of the game and
 * its video, its counters, and the game's labels as nested GameLabelBean objects. Most fields can
 * only be read through getters. Only likeNum and isLike have setters, so a like toggle can update
 * the row's bean in place without reloading the list.
 */
package com.quasanex.app.huov7.video.model;

import java.util.List;

/** A video of a game in the video feed. */
public class GameVideoBean {
    private String id;
    private String gameId;
    private String gameName;
    private String gameNameSuffix;
    private String icon;
    private String desc;
    private String videoUrl;
    private String videoCoverImage;
    private String downUrl;
    private String gameSize;
    private String score;
    private int chargeDiscount;
    private String onlineDesc;
    private List<String> gameClassifyList;
    private List<GameLabelBean> gameLabel;
    private int playerNum;
    private int likeNum;
    private int commentNum;
    private int shareNum;
    /**
     * The user's like flag is stored as an int, not a boolean, and together with likeNum it is the
     * only state that has a setter.
     */
    private int isLike;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverImage() {
        return videoCoverImage;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getGameSize() {
        return gameSize;
    }

    public String getScore() {
        return score;
    }

    public int getChargeDiscount() {
        return chargeDiscount;
    }

    public String getOnlineDesc() {
        return onlineDesc;
    }

    public List<String> getGameClassifyList() {
        return gameClassifyList;
    }

    public List<GameLabelBean> getGameLabel() {
        return gameLabel;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * One label of the game with its type, text and colours; font_color and bg_color stay the raw
     * strings of the reply and are not parsed into colour ints.
     */
    public static class GameLabelBean {
        private int gtype;
        private String name;
        private String font_color;
        private String bg_color;

        public int getGtype() {
            return gtype;
        }

        public String getName() {
            return name;
        }

        public String getFont_color() {
            return font_color;
        }

        public String getBg_color() {
            return bg_color;
        }
    }
}
