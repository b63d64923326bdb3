package com.quasanex.app.huov7.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.quasanex.app.huov7.R;

/**
 * Explains why a permission is needed before it is asked for or the settings are opened. Types: 1 storage
 * for game downloads, 8 calendar for reminders, 9 storage for the app update.
 */
public class PermissionApplyDialogUtil {
    public interface OnButtonListener {
        void onConfirm();

        void cancel();
    }

    public void show(Context context, int type, OnButtonListener listener) {
        int text = type == 8 ? R.string.permission_apply_calendar
                : type == 9 ? R.string.permission_apply_update : R.string.permission_apply_storage;
        new AlertDialog.Builder(context)
                .setTitle(R.string.permission_apply_title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_apply_confirm, (d, w) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.permission_apply_cancel, (d, w) -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
