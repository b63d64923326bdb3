/*
 * Describes one gift as parsed from a reply. Only giftCode and remain have setters, so a caller
 * can update this item in place rather than refetching the list.
 */
package com.quasanex.app.huov7.model;

/** A gift of a game. */
public class GiftListItemNewBean {
    private String giftId;
    private String giftName;
    private String content;
    /**
     * The only int field, so it stays 0 unless the reply or setRemain sets it.
     */
    private int remain;
    private String giftCode;

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getContent() {
        return content;
    }

    public int getRemain() {
        return remain;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
