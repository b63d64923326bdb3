/*
 * Holds one favourite goods row as parsed from a reply. Every field is read through a getter, and
 * only verticalImage has a setter.
 */
package com.quasanex.app.huov7.shop.model;

import java.util.List;

/** A favourite goods row. */
public class GoodsBean {
    private int account_deal_id;
    private String gamename;
    private String gameNameSuffix;
    private List<String> image;
    private String title;
    /**
     * The price is kept as the text sent, not as a number.
     */
    private String total_price;
    private long update_time;
    private boolean verticalImage;

    public int getAccount_deal_id() {
        return account_deal_id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public List<String> getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_price() {
        return total_price;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public boolean isVerticalImage() {
        return verticalImage;
    }

    public void setVerticalImage(boolean verticalImage) {
        this.verticalImage = verticalImage;
    }
}
