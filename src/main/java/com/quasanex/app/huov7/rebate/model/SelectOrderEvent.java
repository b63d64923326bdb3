package com.quasanex.app.huov7.rebate.model;

/** Posted when an order is picked or unpicked for a rebate. */
public class SelectOrderEvent {
    private GameRebateOrderListResualtBean.ListBean bean;

    public SelectOrderEvent(GameRebateOrderListResualtBean.ListBean bean) {
        this.bean = bean;
    }

    public GameRebateOrderListResualtBean.ListBean getBean() {
        return bean;
    }
}
