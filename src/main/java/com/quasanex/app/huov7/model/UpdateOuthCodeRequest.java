/*
 * A request body built on BaseRequestBean that carries the authorisation code and an int type; it
 * has setters but no getters.
 */
package com.quasanex.app.huov7.model;

import com.game.sdk.domain.BaseRequestBean;

/** Sends a Douyin authorisation code. */
public class UpdateOuthCodeRequest extends BaseRequestBean {
    private String code;
    private int type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }
}
