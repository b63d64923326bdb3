package com.quasanex.app.huov7.task.model;

/** A VIP offer to buy with score. */
public class ScoreGoodsBargainBean {

}
