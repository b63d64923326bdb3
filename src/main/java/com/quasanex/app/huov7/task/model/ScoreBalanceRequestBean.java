package com.quasanex.app.huov7.task.model;

import com.quasanex.app.huov7.model.CommPageRequestBean;

/** Page request of score records of one type. */
public class ScoreBalanceRequestBean extends CommPageRequestBean {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
