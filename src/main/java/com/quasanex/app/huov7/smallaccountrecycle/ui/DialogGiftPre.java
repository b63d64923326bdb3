package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks to confirm redeeming a gift for its price in transfer points.
 */
public class DialogGiftPre {
    private AlertDialog dialog;

    public void show(String price, Context context, ConfirmDialogListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("兑换礼包")
                .setMessage("确定使用" + price + "转游点兑换该礼包吗？")
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // the dialog stays open until the exchange answers; the caller dismisses it
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.onConfirm());
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
