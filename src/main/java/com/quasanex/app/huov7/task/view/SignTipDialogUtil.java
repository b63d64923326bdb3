/*
 * Shows a sign-in tip dialog built from dialog_sign_tip. It has an optional text, a close button
 * and an optional 去签到 button that opens the sign-in page and then closes the tip.
 */
package com.quasanex.app.huov7.task.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.SigninNewActivity;

import butterknife.ButterKnife;

/**
 * The sign-in tip: its text; 去签到 (tv_enter) opens the sign-in page, 关闭 closes. Without an enter
 * action the button and its divider are hidden.
 */
public class SignTipDialogUtil {
    TextView tvDesc;
    TextView tvClose;
    TextView tvEnter;
    View lineDevider;
    /**
     * Holds the dialog from the latest show, so dismiss closes only the most recent one.
     */
    private Dialog dialog;

    public void show(Context context, String desc, boolean showEnter) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_tip, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        // A null or empty desc leaves the layout's own text in place.
        if (!TextUtils.isEmpty(desc)) tvDesc.setText(desc);
        tvEnter.setVisibility(showEnter ? View.VISIBLE : View.GONE);
        // The divider is hidden together with the enter button, so no stray line is left beside
        // 关闭.
        lineDevider.setVisibility(showEnter ? View.VISIBLE : View.GONE);
        tvClose.setOnClickListener(v -> dismiss());
        // The sign-in page starts first, and the tip closes after it.
        tvEnter.setOnClickListener(v -> {
            SigninNewActivity.start(context);
            dismiss();
        });
        dialog.show();
    }

    public void dismiss() {
        // Calling dismiss before any show does nothing, because dialog is still null.
        if (dialog != null) dialog.dismiss();
    }
}
