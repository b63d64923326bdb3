/*
 * A read-only holder for one award record: a long createTime, an int privilege type and level, and
 * awardDetail as a list of strings, which stays null if never set.
 */
package com.quasanex.app.huov7.honor_vip.model;

import java.util.List;

/** A record of an honor VIP award. */
public class HonorVipAwardRecordBean {
    private long createTime;
    private int privilegeType;
    private int level;
    private List<String> awardDetail;

    public long getCreateTime() {
        return createTime;
    }

    public int getPrivilegeType() {
        return privilegeType;
    }

    public int getLevel() {
        return level;
    }

    public List<String> getAwardDetail() {
        return awardDetail;
    }
}
