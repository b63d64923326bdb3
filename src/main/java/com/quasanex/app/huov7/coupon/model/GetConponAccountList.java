package com.quasanex.app.huov7.coupon.model;

import java.util.List;

/** Reply of the accounts that can take a coupon. */
public class GetConponAccountList {
    private List<ConponAccountBean> list;

    public List<ConponAccountBean> getList() {
        return list;
    }
}
