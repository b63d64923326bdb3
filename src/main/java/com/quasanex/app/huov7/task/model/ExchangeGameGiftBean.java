package com.quasanex.app.huov7.task.model;

/** A game gift to buy with score. */
public class ExchangeGameGiftBean {

}
