package com.quasanex.app.huov7.shop.model;

import com.game.sdk.domain.BaseRequestBean;

/** Request body with no fields of its own beyond the common ones. */
public class CommPageRequstBean extends BaseRequestBean {

}
