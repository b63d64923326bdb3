package com.quasanex.app.huov7.olduser_recurrence.model;

/** One gift of a returning user: type 1 score, 2 VIP, 3 month card, 4 coupon, and its amount. */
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
