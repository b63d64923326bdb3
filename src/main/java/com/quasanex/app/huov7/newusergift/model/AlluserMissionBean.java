/*
 * Holds the new-user mission list and the remaining time as an int; each MisssionBean pairs a
 * mission code with an int status.
 */
package com.quasanex.app.huov7.newusergift.model;

import java.util.List;

/** Reply of the new-user missions and the time left. */
public class AlluserMissionBean {
    private int remainTime;
    private List<MisssionBean> list;

    public int getRemainTime() {
        return remainTime;
    }

    public List<MisssionBean> getList() {
        return list;
    }

    /**
     * Read-only; status defaults to 0 and code to null when unset.
     */
    public static class MisssionBean {
        private String code;
        private int status;

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }
    }
}
