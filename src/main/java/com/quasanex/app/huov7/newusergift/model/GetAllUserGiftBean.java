package com.quasanex.app.huov7.newusergift.model;

import com.game.sdk.domain.BaseRequestBean;

/** Claims a new-user gift by its code. */
public class GetAllUserGiftBean extends BaseRequestBean {
    private String giftCode;

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
}
