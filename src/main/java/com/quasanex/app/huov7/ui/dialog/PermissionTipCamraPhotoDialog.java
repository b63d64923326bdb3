/*
 * Shows a two-button AlertDialog ahead of a storage permission request and hands the user's choice
 * to a listener; show must run before dismiss has anything to close.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Says why the photo storage permission is asked before asking it: 去授权 calls onConfirm, 取消
 * calls cancel.
 */
public class PermissionTipCamraPhotoDialog {
    /**
     * Holds the dialog built by the latest show call, so a second show replaces this reference and
     * dismiss only reaches the newest dialog.
     */
    private AlertDialog dialog;

    public void show(Context context, ConfirmDialogListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("相册存储权限")
                .setMessage("上传截图需要读取相册和存储卡，请允许访问")
                .setPositiveButton("去授权", (d, w) -> {
                    // A null listener is allowed; the button then only closes the dialog, as
                    // AlertDialog buttons do by default.
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.cancel();
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        // Safe to call before show: with no dialog built yet it does nothing.
        if (dialog != null) dialog.dismiss();
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void cancel();
    }
}
