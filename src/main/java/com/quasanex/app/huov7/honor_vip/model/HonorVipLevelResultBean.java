package com.quasanex.app.huov7.honor_vip.model;

public class HonorVipLevelResultBean {
    private int level;

    public int getLevel() {
        return level;
    }
}
