package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/** Page request: page number and page size. */
public class CommPageRequestBean extends BaseRequestBean {
    private int page;
    private int offset;

    public void setPage(int page) {
        this.page = page;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
