package com.quasanex.app.huov7.honor_vip.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks the honor VIP centre data. */
public class HonorVipMsgRequestBean extends BaseRequestBean {
    private int type;

    public HonorVipMsgRequestBean(int type) {
        this.type = type;
    }
}
