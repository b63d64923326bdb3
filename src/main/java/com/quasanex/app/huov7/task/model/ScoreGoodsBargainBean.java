package com.quasanex.app.huov7.task.model;

public class ScoreGoodsBargainBean {

}
