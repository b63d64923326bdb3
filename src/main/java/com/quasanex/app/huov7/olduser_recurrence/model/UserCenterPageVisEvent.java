package com.quasanex.app.huov7.olduser_recurrence.model;

/** Posted when the user centre becomes visible. */
public class UserCenterPageVisEvent {

}
