package com.quasanex.app.huov7.shop.model;

/** Posted when the trade tab is tapped. */
public class TransactionClickEvent {

}
