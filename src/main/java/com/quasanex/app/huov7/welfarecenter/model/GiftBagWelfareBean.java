package com.quasanex.app.huov7.welfarecenter.model;

import java.util.List;

public class GiftBagWelfareBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

    }
}
