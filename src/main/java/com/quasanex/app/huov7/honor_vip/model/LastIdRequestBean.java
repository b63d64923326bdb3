package com.quasanex.app.huov7.honor_vip.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks a list from its start. */
public class LastIdRequestBean extends BaseRequestBean {
    private long lastId;
}
