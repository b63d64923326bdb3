/*
 * Adds to BaseModel the reply's coupon list, which is read-only and null until set.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of game/coupon/listV2. */
public class WelfareCouponResultBean extends BaseModel {
    private List<WelfareCouponBean> data;

    public List<WelfareCouponBean> getData() {
        return data;
    }
}
