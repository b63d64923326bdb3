/*
 * Wraps a gift-list reply: getData() yields a DataBean whose list holds GiftListItemNewBean items
 * in reply order.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of the gift lists. */
public class Gift_Bean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GiftListItemNewBean> list;

        public List<GiftListItemNewBean> getList() {
            return list;
        }
    }
}
