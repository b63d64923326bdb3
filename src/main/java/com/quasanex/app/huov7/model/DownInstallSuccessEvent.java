/*
 * Event carrying the installed game's download task model in a public field that receivers read
 * directly.
 */
package com.quasanex.app.huov7.model;

import com.quasanex.app.huov7.down.TasksManagerModel;

/** A downloaded game was installed. */
public class DownInstallSuccessEvent {
    public TasksManagerModel tasksManagerModel;

    public DownInstallSuccessEvent(TasksManagerModel tasksManagerModel) {
        this.tasksManagerModel = tasksManagerModel;
    }
}
