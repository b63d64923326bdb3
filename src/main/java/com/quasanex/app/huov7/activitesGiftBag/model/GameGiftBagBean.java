package com.quasanex.app.huov7.activitesGiftBag.model;

public class GameGiftBagBean {

}
