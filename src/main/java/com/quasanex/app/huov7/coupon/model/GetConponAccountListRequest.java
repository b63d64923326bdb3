package com.quasanex.app.huov7.coupon.model;

import com.game.sdk.domain.BaseRequestBean;

/** Asks which accounts can take a coupon batch of a game. */
public class GetConponAccountListRequest extends BaseRequestBean {
    private String gameId;
    private String couponBatchCode;

    public GetConponAccountListRequest(String gameId, String couponBatchCode) {
        this.gameId = gameId;
        this.couponBatchCode = couponBatchCode;
    }
}
