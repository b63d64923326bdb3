/*
 * Holds the user-centre reply: a CenterUserInfo with a task-completed flag, rebate and activity
 * values, and a nested GloryVipUpgradeInfo with the honor level. All fields are filled by
 * deserialisation and exposed through getters only.
 */
package com.quasanex.app.huov7.model;

/** Reply of user/userCenterInfo. */
public class CenterUserInfoResultBean {
    private CenterUserInfo userCenterInfo;

    public CenterUserInfo getUserCenterInfo() {
        return userCenterInfo;
    }

    public static class CenterUserInfo {
        private boolean taskIsCompleted;
        private int hasGameRebate;
        private int hasGameActivity;
        /**
         * Null when the reply omits the block, so callers check it before reading the level.
         */
        private GloryVipUpgradeInfo gloryVipUpgradeInfo;

        public boolean isTaskIsCompleted() {
            return taskIsCompleted;
        }

        public int getHasGameRebate() {
            return hasGameRebate;
        }

        public int getHasGameActivity() {
            return hasGameActivity;
        }

        public GloryVipUpgradeInfo getGloryVipUpgradeInfo() {
            return gloryVipUpgradeInfo;
        }
    }

    public static class GloryVipUpgradeInfo {
        private int currentLevel;
        /**
         * Kept as an int rather than a boolean, so it is read by comparing numbers.
         */
        private int isLevelMax;
        private int upgradeValue;

        public int getCurrentLevel() {
            return currentLevel;
        }

        public int getIsLevelMax() {
            return isLevelMax;
        }

        public int getUpgradeValue() {
            return upgradeValue;
        }
    }
}
