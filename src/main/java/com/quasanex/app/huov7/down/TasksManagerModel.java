/*
 * Plain mutable record of one download task, stored as part of TasksManager's JSON list, so its
 * field names are the stored keys and renaming one drops that value from tasks saved earlier.
 */
package com.quasanex.app.huov7.down;

/**
 * A stored game download: the game shown in its row, the file's URL, the task id and key, and
 * whether the download was confirmed off Wi-Fi (confirmFlag 0).
 */
public class TasksManagerModel {
    private String gameId;
    private String gameIcon;
    private String gameName;
    private String gameNameSuffix;
    /**
     * DownloadHelper.prepare passes confirm true to prepareDown when this is 0, the int default,
     * or when there is no stored task.
     */
    private int confirmFlag;
    private String gameDesc;
    /**
     * Handed to FileDownloader.create by TasksManager.start; the file name comes from gameId, not
     * from this.
     */
    private String downUrl;
    private String taskId;
    /**
     * Both default to gameId in TasksManager.start when null; taskKey keys the progress and
     * running maps, and getTask matches either.
     */
    private String taskKey;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameNameSuffix() {
        return gameNameSuffix;
    }

    public void setGameNameSuffix(String gameNameSuffix) {
        this.gameNameSuffix = gameNameSuffix;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }
}
