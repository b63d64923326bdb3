package com.quasanex.app.huov7.welfarecenter.model;

import java.util.ArrayList;

/** The daily section: today's tasks in rows of three. */
public class DaliyWelfareBean {
    private ArrayList<ArrayList<DaliyDataBean>> list;

    public ArrayList<ArrayList<DaliyDataBean>> getList() {
        return list;
    }

    public void setList(ArrayList<ArrayList<DaliyDataBean>> list) {
        this.list = list;
    }
}
