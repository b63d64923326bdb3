/*
 * Each show builds a fresh AlertDialog and then replaces all three button listeners, so a tap
 * calls back without the default auto-dismiss. setCancelable(false) blocks the back key and
 * outside touches. That leaves dismiss() as the only way to close it.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows the gift code of a successful exchange (copied to the clipboard on 复制); 确定 calls onConfirm,
 * 查看 calls onViewClick. The caller dismisses it.
 */
public class DialogSwitchSuccess {
    private AlertDialog dialog;

    public void show(Context context, String code, ConfirmDialogListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("兑换成功")
                .setMessage("礼包码：" + code)
                .setPositiveButton("确定", null)
                .setNegativeButton("查看", null)
                .setNeutralButton("复制", null)
                .setCancelable(false)
                .create();
        // The dialog must be shown before getButton, which returns null until then.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onViewClick());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip holds only the raw code under the label "code", without the 礼包码 prefix.
            cm.setPrimaryClip(ClipData.newPlainText("code", code));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        });
    }

    public void dismiss() {
        // Guards against dismiss before any show, when no dialog exists yet.
        if (dialog != null) dialog.dismiss();
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onViewClick();
    }
}
