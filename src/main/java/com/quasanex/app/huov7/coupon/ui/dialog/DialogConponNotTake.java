/*
 * Dialog telling the user they have no small account for the game yet, with a button that leads to
 * the game's download. Both buttons close the dialog; only 去下载 then calls the listener. The
 * listener may be null, and then the button only closes the dialog.
 */
package com.quasanex.app.huov7.coupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;

/**
 * Tells that a coupon needs a small account of the game, which the user has none of, and offers
 * the game's download.
 */
public class DialogConponNotTake {
    private Dialog dialog;

    public void showDialog(Context context, OnDownloadListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areaa_tip, null);
        ((TextView) view.findViewById(R.id.tv_tip)).setText("您还没有该游戏的小号，下载游戏并登录后即可领取优惠券");
        ((TextView) view.findViewById(R.id.tv_confirm)).setText("去下载");
        // The lambda reads the dialog field when the button is clicked, and the field is set just
        // below, before the dialog is shown.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog is closed before the listener runs, so whatever onDownload opens is not
            // covered by it.
            dialog.dismiss();
            if (listener != null) {
                listener.onDownload();
            }
        });
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        dialog.show();
    }

    public interface OnDownloadListener {
        void onDownload();
    }
}
