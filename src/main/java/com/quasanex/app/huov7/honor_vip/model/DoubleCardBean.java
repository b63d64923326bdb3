/*
 * A read-only holder for one multiplier card, as listed in
 * HonorVipInfoResultBean.VipActivityInfo's doubleCardList. Multiple, earn and price are kept as
 * strings, and the counts, levels and status as ints. Fields that are never set keep null or 0.
 */
package com.quasanex.app.huov7.honor_vip.model;

/** A score multiplier card of the honor VIP page. */
public class DoubleCardBean {
    private int type;
    private int level;
    private int curLevel;
    private String multiple;
    private String earn;
    private int remainingTimes;
    private String price;
    private int num;
    private int openStatus;

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getEarn() {
        return earn;
    }

    public int getRemainingTimes() {
        return remainingTimes;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public int getOpenStatus() {
        return openStatus;
    }
}
