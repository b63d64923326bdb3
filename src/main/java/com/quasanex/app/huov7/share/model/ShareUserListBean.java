/*
 * Holds the parsed invited-users reply: a data object with a count and one list of users. Each
 * user has a name, a registration time and a reward text. All fields are only read, through
 * getters.
 */
package com.quasanex.app.huov7.share.model;

import java.util.List;

/** Reply of the invited users list. */
public class ShareUserListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String username;
            /**
             * In seconds; ShareRecordRcyAadapter multiplies it by 1000 before formatting.
             */
            private long reg_time;
            private String reward;

            public String getUsername() {
                return username;
            }

            public long getReg_time() {
                return reg_time;
            }

            public String getReward() {
                return reward;
            }
        }
    }
}
