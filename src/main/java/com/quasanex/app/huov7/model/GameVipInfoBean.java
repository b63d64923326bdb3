package com.quasanex.app.huov7.model;

/** A game's VIP level and its price. */
public class GameVipInfoBean {
    private String level;
    private String desc;

    public String getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }
}
