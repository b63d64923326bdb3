package com.quasanex.app.huov7.down;

/**
 * Download callbacks of one game's task; T is the downloader's task type.
 */
public interface ApklDownloadListener<T> {
    void prepareDown(TasksManagerModel model, boolean confirm);

    void onPending(TasksManagerModel model, int soFarBytes, int totalBytes);

    void onProgress(TasksManagerModel model, int soFarBytes, int totalBytes);

    void onPaused(TasksManagerModel model, int soFarBytes, int totalBytes);

    void onCompleted(TasksManagerModel model);

    void onError(TasksManagerModel model, Throwable e);

    void onCancel();

    void onFinished();
}
