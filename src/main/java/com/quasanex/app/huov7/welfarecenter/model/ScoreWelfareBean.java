package com.quasanex.app.huov7.welfarecenter.model;

import java.util.List;

/** The score section: the score tasks, the balance and whether the user is a VIP. */
public class ScoreWelfareBean {
    private List<WelfareCenterAllData.ScoreBean> scoreDataBeans;
    private int totalScore;
    private boolean vip;

    public List<WelfareCenterAllData.ScoreBean> getScoreDataBeans() {
        return scoreDataBeans;
    }

    public void setScoreDataBeans(List<WelfareCenterAllData.ScoreBean> scoreDataBeans) {
        this.scoreDataBeans = scoreDataBeans;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
