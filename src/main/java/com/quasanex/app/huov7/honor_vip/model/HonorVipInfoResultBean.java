package com.quasanex.app.huov7.honor_vip.model;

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

    public static class VipActivityInfo {

    }

    public static class MemVipInfo {
        private int level;

        public int getLevel() {
            return level;
        }
    }
}
