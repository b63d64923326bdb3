/*
 * Holds one of the user's listings, and is the item type GoodsModelNewProvider binds. The provider
 * reads id, title, game name, server and price. It also reads the image list, with gameIcon as its
 * fallback, and verticalImg for the detail screen. The other fields are only exposed through
 * getters.
 */
package com.quasanex.app.huov7.shop.model;

import java.util.List;

/** One of the user's own listings. */
public class GoodsModelNew {
    /**
     * Passed to GoodsDetailNewActivity.start when the cell is tapped.
     */
    private int id;
    private String gameId;
    private String smallAccountId;
    private String gameIcon;
    private String gameName;
    private String gameNameSuffix;
    private String server;
    private String title;
    /**
     * Shown unchanged after a yuan sign.
     */
    private String price;
    private String status;
    private String reason;
    /**
     * The first entry is the cell's picture; when the list is null or empty, gameIcon is shown
     * instead.
     */
    private List<String> image;
    private long updateTime;
    /**
     * Passed with the id to the detail screen; the only field with a setter.
     */
    private boolean verticalImg;

    public int getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getSmallAccountId() {
        return smallAccountId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public String getServer() {
        return server;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getImage() {
        return image;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(boolean verticalImg) {
        this.verticalImg = verticalImg;
    }
}
