package com.quasanex.app.huov7.smallaccountrecycle.model;

/** A game of the user that accounts can be transferred from. */
public class RollBackListBean {

}
