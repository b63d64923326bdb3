/*
 * Shows a full-width completion dialog built from a layout and keeps one Dialog at a time. show()
 * dismisses any earlier dialog before building a new one. Tapping the top spacer closes it and
 * finishes the host when the context is an Activity, and the check-progress view forwards its
 * click to the optional listener.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;

public class FeedbackProblemCompleteDialogUtil {

    private Dialog dialog;

    public void show(Context context, OnClickListener listener){
        dismiss();

        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_feedback_problem_complete_dialog, null);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(rootView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = BaseAppUtil.getDeviceWidth(context);// 宽
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高
        window.setAttributes(params);

        // Outside taps leave it open; the spacer handler below closes it instead.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        rootView.findViewById(R.id.space_top).setOnClickListener(v -> {
            // A non-Activity context makes this tap do nothing, not even dismiss.
            if (context instanceof Activity){
                dismiss();
                ((Activity) context).finish();
            }
        });
        rootView.findViewById(R.id.tv_check_progress).setOnClickListener(v -> {
            if (listener != null){
                listener.onClick(v);
            }
        });
    }

    /**
     * Does nothing before the first show().
     */
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    interface OnClickListener{
        void onClick(View v);
    }
}
