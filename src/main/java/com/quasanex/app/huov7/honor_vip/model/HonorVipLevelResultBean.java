package com.quasanex.app.huov7.honor_vip.model;

/** The user's honor VIP level. */
public class HonorVipLevelResultBean {
    private int level;

    public int getLevel() {
        return level;
    }
}
