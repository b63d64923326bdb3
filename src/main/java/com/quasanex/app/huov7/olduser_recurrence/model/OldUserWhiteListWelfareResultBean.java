package com.quasanex.app.huov7.olduser_recurrence.model;

import java.util.ArrayList;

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
