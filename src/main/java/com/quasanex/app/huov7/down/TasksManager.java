/*
 * Keeps one shared list of game download tasks, saved as JSON in the download_tasks preferences,
 * and drives FileDownloader for them. start stores a new task and creates a downloader task whose
 * callbacks update the progress and running maps, forward to the game's listener and post an
 * update event. getStatus derives a state from the running map, the downloader's own status and
 * the files on disk, and getPercent and the task lists build on it. init or refreshTasks must run
 * with an app context before stored tasks can be found.
 */
package com.quasanex.app.huov7.down;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.SparseArray;

import com.game.sdk.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.quasanex.app.huov7.model.UpdateDownloadDataEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game download tasks: kept in preferences, run by FileDownloader, each with the listeners of
 * the rows that show it. Status: 100 none, 101 waiting, 102 downloading, 103 paused,
 * 104 downloaded (105, installed, is named for the rows that show it).
 */
public class TasksManager {
    /**
     * The codes are consecutive from 100, so getPercent's check >= STATUS_COMPLETED covers both
     * downloaded and installed.
     */
    public static final int STATUS_NONE = 100, STATUS_PENDING = 101, STATUS_DOWNLOADING = 102,
            STATUS_PAUSED = 103, STATUS_COMPLETED = 104, STATUS_INSTALLED = 105;
    public static final SparseArray<String> statusNames = new SparseArray<>();

    static {
        statusNames.put(STATUS_NONE, "下载");
        statusNames.put(STATUS_PENDING, "等待");
        statusNames.put(STATUS_DOWNLOADING, "下载中");
        statusNames.put(STATUS_PAUSED, "继续");
        statusNames.put(STATUS_COMPLETED, "安装");
        statusNames.put(STATUS_INSTALLED, "打开");
    }

    private static final TasksManager instance = new TasksManager();
    private final List<TasksManagerModel> tasks = new ArrayList<>();
    /**
     * Listeners by game id; addListener keeps one per game, the latest.
     */
    private final Map<String, List<ApklDownloadListener<BaseDownloadTask>>> listeners = new HashMap<>();
    /**
     * Task key to the last {soFar, total} byte counts the downloader reported; an entry makes an
     * idle task without a finished file count as paused.
     */
    private final Map<String, int[]> progress = new HashMap<>();
    /**
     * Task key to the downloader id of a started task; removed on pause, completion or error.
     */
    private final Map<String, Integer> running = new HashMap<>();
    private boolean inited;

    public static TasksManager getInstance() {
        return instance;
    }

    private Context ctx() {
        return FileDownloadHelper.getAppContext();
    }

    private SharedPreferences prefs() {
        return ctx().getSharedPreferences("download_tasks", Context.MODE_PRIVATE);
    }

    /** Loads the stored tasks once. */
    public synchronized void init() {
        // Returns without setting inited while there is no app context, so a later call can still
        // load.
        if (inited || ctx() == null) {
            return;
        }
        inited = true;
        refreshTasks();
    }

    /** Reloads the stored tasks. */
    public synchronized void refreshTasks() {
        if (ctx() == null) {
            return;
        }
        // Reads the tasks key, defaulting to an empty JSON array when nothing was saved.
        List<TasksManagerModel> stored = GsonUtil.getGson().fromJson(prefs().getString("tasks", "[]"),
                new TypeToken<List<TasksManagerModel>>() {}.getType());
        tasks.clear();
        if (stored != null) {
            tasks.addAll(stored);
        }
    }

    /**
     * Writes the whole list back under the tasks key; start and deleteTask call it after each add
     * or removal, and apply writes asynchronously.
     */
    private void save() {
        prefs().edit().putString("tasks", GsonUtil.getGson().toJson(tasks)).apply();
    }

    public synchronized List<TasksManagerModel> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    /**
     * Everything not downloaded or installed, so idle and paused tasks are included as well as
     * running ones.
     */
    public synchronized List<TasksManagerModel> getDownloadingTasks() {
        List<TasksManagerModel> list = new ArrayList<>();
        for (TasksManagerModel m : tasks) {
            int s = getStatus(m.getTaskId());
            if (s != STATUS_COMPLETED && s != STATUS_INSTALLED) {
                list.add(m);
            }
        }
        return list;
    }

    /** The task of a game id, task id or task key; null when there is none. */
    public synchronized TasksManagerModel getTask(String id) {
        for (TasksManagerModel m : tasks) {
            // Matches task id, game id or task key, first hit in list order; a null id matches
            // nothing.
            if (id != null && (id.equals(m.getTaskId()) || id.equals(m.getGameId()) || id.equals(m.getTaskKey()))) {
                return m;
            }
        }
        return null;
    }

    public String getPath(TasksManagerModel m) {
        // Uses the app's external downloads directory, falling back to internal files when it is
        // unavailable; e.g. game 42 becomes .../42.apk, and the partial download beside it ends in
        // .temp.
        File dir = ctx().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir == null ? ctx().getFilesDir() : dir, m.getGameId() + ".apk").getAbsolutePath();
    }

    public int getStatus(String id) {
        TasksManagerModel m = getTask(id);
        if (m == null) {
            return STATUS_NONE;
        }
        // Only a task started in this process and not yet paused, completed or failed has a
        // downloader id to ask about.
        Integer taskId = running.get(m.getTaskKey());
        if (taskId != null) {
            byte s = FileDownloader.getImpl().getStatus(taskId, getPath(m));
            // Maps downloader status 1 to waiting and 2, 5, 6 and 3 to downloading; any other
            // value falls through to the file checks below.
            if (s == 1 || s == 6 || s == 2 || s == 5) {
                return s == 1 ? STATUS_PENDING : STATUS_DOWNLOADING;
            }
            if (s == 3) {
                return STATUS_DOWNLOADING;
            }
        }
        // A finished file wins over saved progress, so a completed download reads as downloaded
        // even in a new process where the maps are empty.
        if (new File(getPath(m)).exists()) {
            return STATUS_COMPLETED;
        }
        // Progress from this process or a leftover .temp file means paused; otherwise the task is
        // stored but not started.
        return progress.containsKey(m.getTaskKey()) || new File(getPath(m) + ".temp").exists() ? STATUS_PAUSED : STATUS_NONE;
    }

    public String getStatusText(String id) {
        return statusNames.get(getStatus(id));
    }

    public int getPercent(String taskKey) {
        int[] p = progress.get(taskKey);
        TasksManagerModel m = getTask(taskKey);
        if (m != null && getStatus(taskKey) >= STATUS_COMPLETED) {
            return 100;
        }
        // Multiplies as long so large byte counts cannot overflow int; e.g. {512, 2048} gives
        // 51200 / 2048 = 25. No counts, or a total of zero or less, gives 0.
        return p == null || p[1] <= 0 ? 0 : (int) (p[0] * 100L / p[1]);
    }

    public int getProgress(String taskKey) {
        return getPercent(taskKey);
    }

    public synchronized void addListener(String gameId, ApklDownloadListener<BaseDownloadTask> listener) {
        List<ApklDownloadListener<BaseDownloadTask>> list = listeners.get(gameId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(gameId, list);
        }
        // Clearing first keeps only the latest listener per game; DownloadHelper.prepare registers
        // one each time it runs.
        list.clear();
        list.add(listener);
    }

    /**
     * A copy taken under the lock lets the download callbacks call listeners while addListener may
     * replace the list.
     */
    synchronized List<ApklDownloadListener<BaseDownloadTask>> listenersOf(TasksManagerModel m) {
        List<ApklDownloadListener<BaseDownloadTask>> list = new ArrayList<>();
        List<ApklDownloadListener<BaseDownloadTask>> l = listeners.get(m.getGameId());
        if (l != null) {
            list.addAll(l);
        }
        return list;
    }

    /** Stores the task and starts or resumes its download. */
    public synchronized void start(TasksManagerModel model) {
        // An existing stored task is used as it is, so for a known game the passed model only
        // supplies its game id.
        TasksManagerModel m = getTask(model.getGameId());
        if (m == null) {
            m = model;
            // A new task gets its game id as task key and task id when those are unset, and is
            // added and saved before the download starts.
            if (m.getTaskKey() == null) {
                m.setTaskKey(m.getGameId());
            }
            if (m.getTaskId() == null) {
                m.setTaskId(m.getGameId());
            }
            tasks.add(m);
            save();
        }
        final TasksManagerModel task = m;
        // Builds a new downloader task on each call, pointed at the same path, so a restart after
        // pause writes to the same file.
        int id = FileDownloader.getImpl().create(task.getDownUrl()).setPath(getPath(task)).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask t, int soFar, int total) {
                // Counts are recorded before notifying, so getPercent already returns the new
                // value inside onPending and onProgress.
                progress.put(task.getTaskKey(), new int[]{soFar, total});
                for (ApklDownloadListener<BaseDownloadTask> l : listenersOf(task)) l.onPending(task, soFar, total);
                changed();
            }

            @Override
            protected void progress(BaseDownloadTask t, int soFar, int total) {
                progress.put(task.getTaskKey(), new int[]{soFar, total});
                for (ApklDownloadListener<BaseDownloadTask> l : listenersOf(task)) l.onProgress(task, soFar, total);
                changed();
            }

            @Override
            protected void completed(BaseDownloadTask t) {
                // Clearing running first lets getStatus fall through to the file checks, so
                // listeners see the task as downloaded once the file is in place.
                running.remove(task.getTaskKey());
                for (ApklDownloadListener<BaseDownloadTask> l : listenersOf(task)) {
                    l.onCompleted(task);
                    l.onFinished();
                }
                changed();
            }

            @Override
            protected void paused(BaseDownloadTask t, int soFar, int total) {
                // Keeps the counts so getStatus reports paused and getPercent shows how far it
                // got.
                running.remove(task.getTaskKey());
                progress.put(task.getTaskKey(), new int[]{soFar, total});
                for (ApklDownloadListener<BaseDownloadTask> l : listenersOf(task)) l.onPaused(task, soFar, total);
                changed();
            }

            @Override
            protected void error(BaseDownloadTask t, Throwable e) {
                // Progress is left as it was, so a failed task with counts reads as paused.
                running.remove(task.getTaskKey());
                for (ApklDownloadListener<BaseDownloadTask> l : listenersOf(task)) l.onError(task, e);
                changed();
            }

            @Override
            protected void warn(BaseDownloadTask t) {
            }
        }).start();
        running.put(task.getTaskKey(), id);
    }

    /** A task's progress or state changed: the download manager's lists reload. */
    private static void changed() {
        EventBus.getDefault().post(new UpdateDownloadDataEvent());
    }

    /**
     * Removing the id first makes getStatus stop asking the downloader before the paused callback
     * arrives; a task that is not running is left alone.
     */
    public synchronized void pause(TasksManagerModel model) {
        Integer id = running.remove(model.getTaskKey());
        if (id != null) {
            FileDownloader.getImpl().pause(id);
        }
    }

    /** Stops the task, deletes its files and forgets it. */
    public synchronized void deleteTask(TasksManagerModel model) {
        TasksManagerModel m = getTask(model.getTaskKey());
        if (m == null) {
            return;
        }
        // Pausing first stops the running download before its final and .temp files are deleted.
        pause(m);
        new File(getPath(m)).delete();
        new File(getPath(m) + ".temp").delete();
        progress.remove(m.getTaskKey());
        tasks.remove(m);
        save();
        // Listeners are told only after the task is removed and saved, so getStatus already
        // returns none for it.
        for (ApklDownloadListener<BaseDownloadTask> l : listenersOf(m)) l.onCancel();
    }
}
