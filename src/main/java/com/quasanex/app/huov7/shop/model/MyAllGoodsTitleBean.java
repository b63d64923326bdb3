package com.quasanex.app.huov7.shop.model;

/** Section title row of the user's goods list. */
public class MyAllGoodsTitleBean {
    public String title;
    public String des;
}
