package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/** Request of a web page's params. */
public class WebRequestBean extends BaseRequestBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
