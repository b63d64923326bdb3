package com.quasanex.app.huov7.model;

/** Reload the user centre. */
public class PersonalCenterUpdateEvent {
}
