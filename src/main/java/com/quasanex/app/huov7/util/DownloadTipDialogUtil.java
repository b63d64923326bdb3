package com.quasanex.app.huov7.util;

import android.app.AlertDialog;
import android.content.Context;

/** Asks before a download starts off Wi-Fi; continue starts it, cancel drops it. */
public class DownloadTipDialogUtil {
    public void show(Context context, OnDownloadListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续下载", (d, w) -> listener.onContinue())
                .show();
    }

    public interface OnDownloadListener {
        void onContinue();
    }
}
