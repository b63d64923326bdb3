package com.quasanex.app.huov7.activitesGiftBag.model;

import java.util.List;

/** Reply of gameRechargeCard/list: the games that give a 648 recharge card. */
public class GiftBagBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GameGiftBagBean> list;

        public List<GameGiftBagBean> getList() {
            return list;
        }
    }
}
