package com.quasanex.app.huov7.newusergift.model;

import com.game.sdk.domain.BaseRequestBean;

/** Claims the score of a big-gift task. */
public class GetScoreBean extends BaseRequestBean {
    private String taskId;

    public GetScoreBean(String taskId) {
        this.taskId = taskId;
    }
}
