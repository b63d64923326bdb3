package com.quasanex.app.huov7.model;

/** The user logged out. */
public class LogoutEvent {
}
