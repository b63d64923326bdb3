package com.quasanex.app.huov7.model;

/** Asks MainActivity for a manual update check. */
public class CheckUpdateEvent {
}
