package com.quasanex.app.huov7.shop.model;

import com.game.sdk.domain.BaseRequestBean;

/** Adds or cancels a favourite: id of the item, operation "1" add / "2" cancel, type 1 goods / 2 game. */
public class AccountOperationFavorRequestBean extends BaseRequestBean {
    private String id;
    private String operation;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
