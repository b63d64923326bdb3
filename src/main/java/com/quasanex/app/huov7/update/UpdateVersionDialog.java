/*
 * Shows an upgrade prompt with release notes and a version label that neither the back key nor an
 * outside touch can close. When the user confirms, it downloads the new APK with PRDownloader,
 * shows progress in the dialog and then hands the file to the installer. show builds the view and
 * stores the URL, context and listener. The confirm handler then either calls startDownload or
 * first asks for storage permission and replays its own click. The fields downloadUrl, apkName and
 * downloadDir carry state from show through the click handler into the download callbacks, and
 * dismiss clears the listener, which turns the confirm button into a no-op and skips the
 * onDownloaded callback.
 */
package com.quasanex.app.huov7.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.PermissionApplyDialogUtil;
import com.quasanex.permission.UsesPermission;
import com.game.sdk.log.L;
import com.liang530.utils.BaseFileUtil;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class UpdateVersionDialog {
    private Dialog dialog;
    private ConfirmDialogListener listener;
    private Context context;
    /**
     * Set by show and read when the confirm button starts a download.
     */
    private String downloadUrl = "";
    /**
     * Rebuilt on every confirmed download from the app_name string, the current time in
     * milliseconds and ".apk", so each attempt writes a file with a new name.
     */
    private String apkName = "";
    /**
     * Filled by startDownload and joined directly with apkName to locate the finished file for
     * installation.
     */
    private String downloadDir = "";


    TextView confirmText;
    private ProgressBar progressBar;
    private TextView percentText;

    /**
     * Must be called before dismiss or any button can do anything, since it creates the dialog and
     * assigns every view field. The permission path casts the stored context to Activity, so that
     * path needs an Activity here.
     */
    public void show(Context context, boolean isShowCancel, String msg, String versionName, String downloadUrl, ConfirmDialogListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null);
        progressBar = view.findViewById(R.id.progressbar);
        percentText = view.findViewById(R.id.tv_persent_number);
        this.downloadUrl = downloadUrl;
        this.context = context;

        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.height = BaseAppUtil.dip2px(context, 380);
        lp.width = BaseAppUtil.dip2px(context, 260);
        TextView versionNameText = view.findViewById(R.id.tv_version);
        confirmText = view.findViewById(R.id.confirm_tv);
        TextView cancelText = view.findViewById(R.id.cancel_tv);
        TextView contentText = view.findViewById(R.id.content_text);
        contentText.setText(msg);

        // 移动方式
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        versionNameText.setText("V" + versionName);
        // With the cancel button gone, the user has no control in the dialog that closes it,
        // because back and outside touches are blocked.
        if (isShowCancel) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button do nothing, which is the state after dismiss.
                if (UpdateVersionDialog.this.listener != null) {
                    //检查是否有存储权限
                    if (BaseAppUtil.hasStoragePermission(UpdateVersionDialog.this.context)) {
                        // A new name on each tap means a retry after an error or completion never
                        // reuses the earlier file name.
                        apkName = UpdateVersionDialog.this.context.getString(R.string.app_name) + System.currentTimeMillis() + ".apk";
                        Log.e("UpdateVersionDialog", "下载apk名字: " + apkName);
                        progressBar.setVisibility(View.VISIBLE);
                        percentText.setVisibility(View.VISIBLE);
                        confirmText.setText("正在升级");
                        // Disabling the button stops a second download from starting while this
                        // one runs; both the completion and error callbacks re-enable it.
                        confirmText.setEnabled(false);
                        startDownload(UpdateVersionDialog.this.downloadUrl);

                    } else {
                        // An explanation dialog comes first, and the system permission request is
                        // built only if the user confirms it; cancelling does nothing.
                        new PermissionApplyDialogUtil().show(UpdateVersionDialog.this.context,
                                9,
                                new PermissionApplyDialogUtil.OnButtonListener() {
                                    @Override
                                    public void onConfirm() {
                                        new UsesPermission((Activity) UpdateVersionDialog.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                            @Override
                                            protected void onPermissionsGranted(@NonNull ArrayList<String> arrayList) {
                                                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", true);
                                                // Replaying the click re-enters this handler, which
                                                // now passes the permission check and starts the
                                                // download with a fresh apkName.
                                                confirmText.performClick();
                                            }

                                            @Override
                                            protected String getTipMessage(int viewTipsCount, @NonNull ArrayList<String> arrayList, boolean isFinal) {
                                                String s = "onTips is excute viewTipsCount = " + viewTipsCount + "  isFinal = " + isFinal;
                                                // Returns the same prompt text whatever the count or
                                                // whether this is the final tip.
                                                return "请求权限";
                                            }

                                            @Override
                                            protected void onDenied(@NonNull @NotNull ArrayList<String> arrayList, @NonNull @NotNull ArrayList<String> arrayList1, @NonNull @NotNull ArrayList<String> arrayList2) {
                                                // Denial is only reported, so the confirm button
                                                // stays enabled and the user can tap it to be asked
                                                // again.
                                                AddMobClickUtill.reportPermissionApplyResult("存储卡权限", false);
                                            }
                                        };
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UpdateVersionDialog.this.listener != null) {
                    // The listener is notified before dismiss because dismiss sets it to null.
                    UpdateVersionDialog.this.listener.cancel();
                }
                dismiss();
            }
        });
        //监控返回事件
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the dialog open; other keys fall through to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        dialog.show();
    }

    /**
     * Clearing the listener also stops onDownloaded from firing if a running download finishes
     * later, though installation still starts.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            this.listener = null;
        }
    }

    private void startDownload(String downloadUrl) {
        PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
        builder.setReadTimeout(30_000);
        builder.setConnectTimeout(30_000);
        PRDownloaderConfig config = builder.build();

        // The downloader is initialized again on every download, each time with 30-second read and
        // connect timeouts.
        PRDownloader.initialize(context.getApplicationContext(), config);

        downloadDir = BaseFileUtil.getDirPath(FileDownloadHelper.getAppContext(), "1tsdkDownload");
        DownloadRequest request = PRDownloader.download(downloadUrl, downloadDir, apkName).build();
        request.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });

        request.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });

        request.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

        request.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Percent is current over total bytes times 100; for 1 of 3 bytes y is 33.333…,
                // and the bar gets 33 because intValue truncates.
                Double y = Double.valueOf((double) progress.currentBytes / (double) progress.totalBytes * 100);
                int x = new Float(y).intValue();
                progressBar.setProgress(x);
                // Rounding to two decimals and parsing back to Double drops trailing zeros, so
                // 25.00 shows as 25.0 and 33.333… as 33.33.
                Double got = Double.valueOf(String.format(Locale.US, "%.2f", y));
                percentText.setText("已更新" + got + "%");
                L.log("当前下载进度：" + progress.currentBytes);
            }
        });

        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                L.log("当前下载进度完成：");
                // Installation starts before the listener is told, and the listener receives only
                // the directory, not the full file path.
                BaseAppUtil.installApk(context, new File(downloadDir + apkName));
                if (listener != null) {
                    listener.onDownloaded(downloadDir);
                }
                progressBar.setVisibility(View.GONE);
                percentText.setVisibility(View.GONE);
                // Restoring the button lets the user tap again, which downloads once more under a
                // new file name.
                confirmText.setText("立即升级");
                confirmText.setEnabled(true);
            }

            @Override
            public void onError(com.downloader.Error error) {
                // Errors only reset the views; the listener receives no callback for a failed
                // download.
                L.log("当前下载进度错误：" + error.isServerError() + "  " + error.getConnectionException().getMessage());
                progressBar.setVisibility(View.GONE);
                percentText.setVisibility(View.GONE);
                confirmText.setText("立即升级");
                confirmText.setEnabled(true);
            }
        });

    }


    /**
     * Callbacks from the dialog: onDownloaded after a finished download while the listener is
     * still set, and cancel when the cancel button is tapped.
     */
    public interface ConfirmDialogListener {
        /**
         * 已经下载
         *
         * @param dernDir 下载目录
         */
        void onDownloaded(String dernDir);

        /**
         * 取消
         */
        void cancel();
    }

}
