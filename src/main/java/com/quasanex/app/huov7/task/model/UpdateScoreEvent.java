package com.quasanex.app.huov7.task.model;

/** Asks the score views to reload the balance. */
public class UpdateScoreEvent {

}
