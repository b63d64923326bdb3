package com.quasanex.app.huov7.task.model;

import java.util.List;

/** Reply of the achievement reset records. */
public class AchievementResetRecordResultBean {
    private List<AchievementResetRecordBean> list;

    public List<AchievementResetRecordBean> getList() {
        return list;
    }
}
