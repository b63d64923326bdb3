/*
 * Holds one activity notice, or acts as a container whose list holds further notices of the same
 * type, so one class serves both the outer reply and its items.
 */
package com.quasanex.app.huov7.model;

import java.util.ArrayList;

/** An activity notice; the row of notices holds them in list. */
public class HuodongNoticeBean {
    private int id;
    private String image;
    private int login_require;
    private String target_url_type;
    private String target_url;
    private ArrayList<HuodongNoticeBean> list;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLogin_require() {
        return login_require;
    }

    public String getTarget_url_type() {
        return target_url_type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public ArrayList<HuodongNoticeBean> getList() {
        return list;
    }

    /**
     * The only setter, letting a caller fill or replace the nested notices after parsing.
     */
    public void setList(ArrayList<HuodongNoticeBean> list) {
        this.list = list;
    }
}
