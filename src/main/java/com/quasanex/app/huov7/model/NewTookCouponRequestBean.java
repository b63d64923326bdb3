/*
 * Builds the request body for taking a coupon. Its three string fields are set through setters, on
 * top of what BaseRequestBean carries, and there are no getters here.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/** Takes a coupon for a small account. */
public class NewTookCouponRequestBean extends BaseRequestBean {
    private String mgMemId;
    private String couponBatchCode;
    private String couponId;

    public void setMgMemId(String mgMemId) {
        this.mgMemId = mgMemId;
    }

    public void setCouponBatchCode(String couponBatchCode) {
        this.couponBatchCode = couponBatchCode;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
