package com.quasanex.app.huov7.olduser_recurrence.model;

/** Reply of the returning-user check: days away and the gift. */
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
