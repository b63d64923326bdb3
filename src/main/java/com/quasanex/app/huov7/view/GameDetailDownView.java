/*
 * Shows a game's download as a progress bar under a centred text and drives it through
 * TasksManager and DownloadHelper. setGameBean must come first: it registers this view as the
 * listener for the game's task and paints the current status, and startDownload returns without
 * it. A tap hands this view to DownloadHelper.prepare; prepareDown starts the task with the given
 * model or a new one. Later callbacks repaint from TasksManager, and onFinished installs the
 * downloaded file.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.sdk.log.T;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.down.ApklDownloadListener;
import com.quasanex.app.huov7.down.DownloadHelper;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.down.TasksManagerModel;
import com.quasanex.app.huov7.model.GameBean;

import java.io.File;

/**
 * The download button of the game detail: its status text or the percent over a progress bar;
 * a tap (or startDownload) starts, pauses or resumes the game's download, installs a finished one.
 */
public class GameDetailDownView extends FrameLayout implements ApklDownloadListener<BaseDownloadTask> {
    private final ProgressBar progressBar;
    private final TextView textView;
    private GameBean gameBean;
    private String metricFrom;
    private String metricValue;

    public GameDetailDownView(Context context) {
        this(context, null);
    }

    public GameDetailDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setText("下载");
        // The whole view is clickable, so a tap anywhere on it calls startDownload.
        setOnClickListener(v -> startDownload());
    }

    public void setGameBean(GameBean gameBean, String metricFrom, String metricValue) {
        this.gameBean = gameBean;
        this.metricFrom = metricFrom;
        this.metricValue = metricValue;
        TasksManager.getInstance().addListener(gameBean.getGameid(), this);
        showStatus();
    }

    private void showStatus() {
        String id = gameBean.getGameid();
        // The bar always shows the stored progress on the 0 to 100 scale set in the constructor.
        // The text shows the percent while downloading and the manager's status text in every
        // other status.
        progressBar.setProgress(TasksManager.getInstance().getProgress(id));
        textView.setText(TasksManager.getInstance().getStatus(id) == TasksManager.STATUS_DOWNLOADING
                ? TasksManager.getInstance().getPercent(id) + "%" : TasksManager.getInstance().getStatusText(id));
    }

    public void startDownload() {
        if (gameBean == null) {
            return;
        }
        // An empty or null URL shows a toast and starts nothing.
        if (TextUtils.isEmpty(gameBean.getDownUrl())) {
            T.show(getContext(), "暂无下载地址");
            return;
        }
        DownloadHelper.prepare(gameBean.getGameid(), this);
    }

    @Override
    public void prepareDown(TasksManagerModel model, boolean confirm) {
        // A null model means no task exists yet, so one is built from the game's fields with
        // confirm flag 0.
        if (model == null) {
            model = new TasksManagerModel();
            model.setGameId(gameBean.getGameid());
            model.setGameIcon(gameBean.getIcon());
            model.setGameName(gameBean.getGamename());
            model.setGameNameSuffix(gameBean.getGameNameSuffix());
            model.setGameDesc(gameBean.getDesc());
            model.setDownUrl(gameBean.getDownUrl());
            model.setConfirmFlag(0);
        }
        DownloadHelper.start(model);
        // Shows the waiting text at once; the next callback replaces it with the manager's status.
        textView.setText("等待");
    }

    @Override
    public void onPending(TasksManagerModel model, int soFarBytes, int totalBytes) {
        showStatus();
    }

    @Override
    public void onProgress(TasksManagerModel model, int soFarBytes, int totalBytes) {
        showStatus();
    }

    @Override
    public void onPaused(TasksManagerModel model, int soFarBytes, int totalBytes) {
        showStatus();
    }

    @Override
    public void onCompleted(TasksManagerModel model) {
        showStatus();
    }

    @Override
    public void onError(TasksManagerModel model, Throwable e) {
        // An error sets the retry text without reading the manager, and a later tap calls
        // startDownload again.
        textView.setText("重试");
    }

    @Override
    public void onCancel() {
        showStatus();
    }

    @Override
    public void onFinished() {
        // Installs only if the manager still holds the task, using the file path the manager gives
        // for that model.
        TasksManagerModel model = TasksManager.getInstance().getTask(gameBean.getGameid());
        if (model != null) {
            BaseAppUtil.installApk(getContext(), new File(TasksManager.getInstance().getPath(model)));
        }
        showStatus();
    }
}
