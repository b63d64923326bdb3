/*
 * Nested reply: each small account carries its nickname, the names of its servers and its roles,
 * each role with an id and a name; all values are read through getters that return the lists as
 * held.
 */
package com.quasanex.app.huov7.feedback.model;

import java.util.List;

/** Reply of the user's small accounts in a game, with their servers and roles. */
public class Game_account_bean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String smallAccountId;
        private String nickname;
        /**
         * Servers are plain strings, while roles are objects with an id.
         */
        private List<String> serverList;
        private List<RoleBean> roleList;

        public String getSmallAccountId() {
            return smallAccountId;
        }

        public String getNickname() {
            return nickname;
        }

        public List<String> getServerList() {
            return serverList;
        }

        public List<RoleBean> getRoleList() {
            return roleList;
        }

        public static class RoleBean {
            private String role_id;
            private String role;

            public String getRole_id() {
                return role_id;
            }

            public String getRole() {
                return role;
            }
        }
    }
}
