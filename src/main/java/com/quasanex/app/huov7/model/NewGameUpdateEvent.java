package com.quasanex.app.huov7.model;

/** Reload the new-game page. */
public class NewGameUpdateEvent {
}
