package com.quasanex.app.huov7.shop.model;

/** Reply of an operation whose data the callers don't read. */
public class ResultBean {

}
