package com.quasanex.app.huov7.task.model;

/** A record of an achievement reset. */
public class AchievementResetRecordBean {

}
