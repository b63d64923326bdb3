package com.quasanex.app.huov7.olduser_recurrence.model;

public class OldUserWelfareResultBean {
    private int days;
    private OldUserGiftBean gift;

    public int getDays() {
        return days;
    }

    public OldUserGiftBean getGift() {
        return gift;
    }
}
