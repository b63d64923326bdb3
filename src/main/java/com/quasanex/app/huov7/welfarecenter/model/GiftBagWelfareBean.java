package com.quasanex.app.huov7.welfarecenter.model;

import java.util.List;

/** The 648 recharge-card section of the welfare centre. */
public class GiftBagWelfareBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

    }
}
