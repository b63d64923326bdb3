/*
 * Shows a two-button tip saying the official TikTok account is not followed yet. Cancel only
 * closes it; confirm closes it and then calls back. Each call builds a new dialog.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;

/**
 * A tip of the TikTok follow screen; the confirm button hands on to the caller.
 */
public class Apply_tiktok_fail_dialog {

    public void showDialog(Context context, ConfirmDialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areaa_tip, null);
        Dialog dialog = new Dialog(context, R.style.dialog_bg_style);
        ((TextView) view.findViewById(R.id.tv_tip)).setText("您还没有关注官方抖音号，关注后即可领取");
        ((TextView) view.findViewById(R.id.tv_confirm)).setText("去关注");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // A null listener is allowed; confirm then just closes the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * This dialog's own callback type. The success dialog declares a separate one with the same
     * shape, so the two cannot be swapped.
     */
    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
