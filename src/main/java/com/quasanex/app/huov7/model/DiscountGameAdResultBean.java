/*
 * Reply envelope: code and msg come from BaseModel, and data, the list of notices, may be null.
 */
package com.quasanex.app.huov7.model;

import java.util.ArrayList;

/** Reply of activity/special/placeholderActivity. */
public class DiscountGameAdResultBean extends BaseModel {
    private ArrayList<HuodongNoticeBean> data;

    public ArrayList<HuodongNoticeBean> getData() {
        return data;
    }
}
