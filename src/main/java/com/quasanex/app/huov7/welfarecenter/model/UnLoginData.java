package com.quasanex.app.huov7.welfarecenter.model;

import java.util.ArrayList;

/** What the welfare centre shows to a visitor: the four score tasks in their fixed slots and no daily tasks. */
public class UnLoginData {

    /** A new instance on every call, since the screen replaces entries of the score list in place. */
    public static WelfareCenterAllData getAllData() {
        WelfareCenterAllData data = new WelfareCenterAllData();
        ArrayList<WelfareCenterAllData.ScoreBean> score = new ArrayList<>();
        score.add(scoreTask("200001", ""));
        score.add(scoreTask("200009", ""));
        score.add(scoreTask("200006", ""));
        score.add(scoreTask("", "300000"));
        data.setScore(score);
        data.setTodayWelfare(new ArrayList<DaliyDataBean>());
        return data;
    }

    private static WelfareCenterAllData.ScoreBean scoreTask(String code, String pcode) {
        WelfareCenterAllData.ScoreBean bean = new WelfareCenterAllData.ScoreBean();
        bean.setTaskCode(code);
        bean.setTaskPcode(pcode);
        return bean;
    }
}
