package com.quasanex.app.huov7.activitesGiftBag.model;

/** A game of the 648 recharge-card list. */
public class GameGiftBagBean {

}
