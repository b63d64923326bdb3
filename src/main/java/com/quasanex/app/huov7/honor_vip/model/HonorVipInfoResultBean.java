package com.quasanex.app.huov7.honor_vip.model;

import java.util.List;

/** Honor VIP centre data: activity info, service links and the member's level. */
public class HonorVipInfoResultBean {
    private VipActivityInfo vipActivityInfo;
    private String customerServiceLink;
    private String vipCustomerServiceLink;
    private MemVipInfo memVipInfo;

    public VipActivityInfo getVipActivityInfo() {
        return vipActivityInfo;
    }

    public String getCustomerServiceLink() {
        return customerServiceLink;
    }

    public String getVipCustomerServiceLink() {
        return vipCustomerServiceLink;
    }

    public MemVipInfo getMemVipInfo() {
        return memVipInfo;
    }

    /** What the privilege pages list: the multiplier cards on sale and the half-price coupons. */
    public static class VipActivityInfo {
        private List<DoubleCardBean> doubleCardList;
        private List<HalfPriceCouponBean> halfPriceCouponList;

        public List<DoubleCardBean> getDoubleCardList() {
            return doubleCardList;
        }

        public List<HalfPriceCouponBean> getHalfPriceCouponList() {
            return halfPriceCouponList;
        }
    }

    public static class MemVipInfo {
        private int level;

        public int getLevel() {
            return level;
        }
    }
}
