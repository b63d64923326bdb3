/*
 * Holds the big gift's state: whether it was taken, a float progress, the score, total and
 * completed task counts, the remaining time as a long, and two task lists. The day and total lists
 * hold the bean types that NewUserBigGiftMissionAdapter and NewUserBigGiftMoreMissionAdapter
 * display.
 */
package com.quasanex.app.huov7.newusergift.model;

import java.util.List;

/** The new-user big gift: progress, score, tasks and time left. */
public class BigGiftResultBean {
    private boolean took;
    private float percent;
    private int score;
    private int taskCount;
    private int taskCountCompleted;
    private long remainTime;
    /**
     * Either list is null until set, so check it before handing it to an adapter, whose
     * getItemCount calls size() on it.
     */
    private List<BigGiftdayListBean> dayTaskList;
    private List<BigGifttotalListBean> totalTaskList;

    public boolean isTook() {
        return took;
    }

    public float getPercent() {
        return percent;
    }

    public int getScore() {
        return score;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public int getTaskCountCompleted() {
        return taskCountCompleted;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public List<BigGiftdayListBean> getDayTaskList() {
        return dayTaskList;
    }

    public List<BigGifttotalListBean> getTotalTaskList() {
        return totalTaskList;
    }
}
