/*
 * A read-only gift row filled by Gson; the id, name, content and exchangePrice come straight from
 * the reply.
 */
package com.quasanex.app.huov7.smallaccountrecycle.model;

/** A gift to buy with transfer points. */
public class SwitchGiftListBean {
    private int id;
    private String name;
    private String content;
    private int exchangePrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getExchangePrice() {
        return exchangePrice;
    }
}
