package com.quasanex.app.huov7.olduser_recurrence.model;

public class OldUserWelfareBean {
    private int type;
    private int count;

    public OldUserWelfareBean(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
