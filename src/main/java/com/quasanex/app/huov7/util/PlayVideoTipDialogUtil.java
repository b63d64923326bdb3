package com.quasanex.app.huov7.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks before playing a video off Wi-Fi: 继续播放 calls onOk, 取消 calls cancel.
 */
public class PlayVideoTipDialogUtil {
    public void showDialog(Context context, ButtonClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("当前为非WIFI环境，继续播放将消耗流量")
                .setPositiveButton("继续播放", (d, w) -> listener.onOk())
                .setNegativeButton("取消", (d, w) -> listener.cancel())
                .setCancelable(false)
                .show();
    }

    public interface ButtonClickListener {
        void onOk();

        void cancel();
    }
}
