/*
 * Gathers the welfare centre's data for one user: today's daily tasks, the glory VIP level, the
 * score tasks, the score balance and the VIP flag. UnLoginData builds a visitor version through
 * the two list setters.
 */
package com.quasanex.app.huov7.welfarecenter.model;

import java.util.List;

/** Everything the welfare centre shows for a user. */
public class WelfareCenterAllData {
    private List<DaliyDataBean> todayWelfare;
    private int gloryVipLevel;
    /**
     * The score tasks; in the visitor data there are four, three with a task code and one with
     * only taskPcode set.
     */
    private List<ScoreBean> score;
    private int totalScore;
    private boolean vip;

    public List<DaliyDataBean> getTodayWelfare() {
        return todayWelfare;
    }

    public void setTodayWelfare(List<DaliyDataBean> todayWelfare) {
        this.todayWelfare = todayWelfare;
    }

    public int getGloryVipLevel() {
        return gloryVipLevel;
    }

    public List<ScoreBean> getScore() {
        return score;
    }

    public void setScore(List<ScoreBean> score) {
        this.score = score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isVip() {
        return vip;
    }

    /** A score task. */
    public static class ScoreBean {
        /**
         * In the visitor data a task has either this code or, with this left empty, a taskPcode.
         */
        private String taskCode;
        private String taskPcode;

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getTaskPcode() {
            return taskPcode;
        }

        public void setTaskPcode(String taskPcode) {
            this.taskPcode = taskPcode;
        }
    }
}
