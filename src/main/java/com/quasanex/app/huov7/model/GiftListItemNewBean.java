package com.quasanex.app.huov7.model;

/** A gift of a game. */
public class GiftListItemNewBean {
}
