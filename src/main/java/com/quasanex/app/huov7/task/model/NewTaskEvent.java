package com.quasanex.app.huov7.task.model;

/** Posted when the share page closes, so task lists can refresh. */
public class NewTaskEvent {

}
