package com.quasanex.app.huov7.model;

import java.util.ArrayList;

/** Reply of the activity popup lists. */
public class DialogHuodongNoticeResultBean extends BaseModel {
    private ArrayList<DialogHuodongNoticeBean> data;

    public ArrayList<DialogHuodongNoticeBean> getData() {
        return data;
    }
}
