/*
 * Wraps one page of goods search results as GoodsModelNew items inside a DataBean.
 */
package com.quasanex.app.huov7.model;

import com.quasanex.app.huov7.shop.model.GoodsModelNew;
import java.util.List;

/** Reply of deal/account/search; lastId is the paging cursor. */
public class GoodsSearchResultBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Held as a long, so ids beyond the int range are kept; a primitive, so it stays 0 unless
         * the reply sets it.
         */
        private long lastId;
        private List<GoodsModelNew> list;

        public long getLastId() {
            return lastId;
        }

        public List<GoodsModelNew> getList() {
            return list;
        }
    }
}
