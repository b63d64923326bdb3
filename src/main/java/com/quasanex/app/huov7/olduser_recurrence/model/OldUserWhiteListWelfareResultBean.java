package com.quasanex.app.huov7.olduser_recurrence.model;

import java.util.ArrayList;

/** Reply of the white-list welfare: isPop 1 shows the pop-up. */
public class OldUserWhiteListWelfareResultBean {
    private int isPop;
    private ArrayList<OldUserWhiteListGiftBean> info;

    public ArrayList<OldUserWhiteListGiftBean> getInfo() {
        return info;
    }

    public int isPop() {
        return isPop;
    }
}
