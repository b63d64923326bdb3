/*
 * Shows a single non-dismissable-by-outside-touch dialog that offers to open settings, with
 * optional custom text, and forwards its two buttons to an OpenSettingListener. show always
 * dismisses any earlier dialog from this instance first and then stores the new listener. The
 * cancel button notifies and closes the dialog, while the open button only notifies, leaving
 * closing to the caller through dismissDialog.
 */
package com.quasanex.app.huov7.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;

public class OpenSettingDialogUtil {
    private Dialog dialog;
    private OpenSettingListener listener;

    public interface OpenSettingListener {
        void onConfirm();

        void cancel();
    }

    public void show(Context context, String content, OpenSettingListener listener) {
        dismissDialog();
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_open_setting_tip, null);
        dialog = new Dialog(context, R.style.open_setting_dialog_bg_style);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is sized to the device width minus 40.0F passed through dip2px, leaving a
        // margin split across both sides.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 40.0F);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_tip_content);
        TextView tvCancel = (TextView) contentView.findViewById(com.adxyz11.xyzapp.R.id.tv_cancel);
        TextView tvOpen = (TextView) contentView.findViewById(R.id.tv_open);
        // With null or empty content, the text from the layout stays in place.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OpenSettingDialogUtil.this.listener != null) {
                    OpenSettingDialogUtil.this.listener.onConfirm();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OpenSettingDialogUtil.this.listener != null) {
                    OpenSettingDialogUtil.this.listener.cancel();
                }
                // cancel() runs before dismissDialog clears the listener, so the callback still
                // sees it.
                dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * The listener is cleared only when a dialog exists. The dialog reference is kept after
     * dismissal, so later calls dismiss it again.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            listener = null;
        }
    }
}
