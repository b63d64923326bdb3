package com.quasanex.app.huov7.down;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Entry points of a game download: prepare tells the listener the stored task (or none) so its
 * row decides whether to start; start runs the task.
 */
public class DownloadHelper {
    public static void prepare(String gameId, ApklDownloadListener<BaseDownloadTask> listener) {
        TasksManager.getInstance().addListener(gameId, listener);
        TasksManagerModel model = TasksManager.getInstance().getTask(gameId);
        int status = TasksManager.getInstance().getStatus(gameId);
        if (status == TasksManager.STATUS_PENDING || status == TasksManager.STATUS_DOWNLOADING) {
            TasksManager.getInstance().pause(model);
            return;
        }
        if (status == TasksManager.STATUS_COMPLETED || status == TasksManager.STATUS_INSTALLED) {
            listener.onFinished();
            return;
        }
        listener.prepareDown(model, model == null || model.getConfirmFlag() == 0);
    }

    public static void start(TasksManagerModel model) {
        TasksManager.getInstance().start(model);
    }
}
