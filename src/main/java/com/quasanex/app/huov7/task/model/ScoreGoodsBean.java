package com.quasanex.app.huov7.task.model;

/** A coin offer to buy with score. */
public class ScoreGoodsBean {

}
