/*
 * Shows a confirmation dialog with either a cancel and confirm pair or a single acknowledge
 * button, passing the pair's taps to an optional listener before closing. The context given to the
 * constructor is used for every dialog. Each call to show or showWithListener creates a fresh
 * Dialog and stores it in the field that dismiss closes.
 */
package com.quasanex.app.huov7.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;

public class ClearSearchHistoryDialogUtil {
    private Dialog dialog;
    private Context context;


    public ClearSearchHistoryDialogUtil(Context context) {
        this.context = context;

    }


    public void show(String content, boolean isShowIKnow) {
        // With a null listener the cancel and confirm buttons still close the dialog but report
        // nothing.
        showWithListener(content, isShowIKnow, null);
    }




    public void showWithListener(String content, boolean isShowIKnow, OnBottonClickListener listener) {
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_search_history, null);

        // Each call replaces the stored dialog, so dismiss can reach only the most recently shown
        // one.
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(myView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        //计算宽度
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 30);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView msgText = myView.findViewById(com.adxyz11.xyzapp.R.id.tv_tip_msg);
        View twoBtContainer = myView.findViewById(R.id.ll_two_bt_container);
        TextView  cancelText = myView.findViewById(com.adxyz11.xyzapp.R.id.tv_cancel);
        TextView confirmText = myView.findViewById(com.adxyz11.xyzapp.R.id.tv_commit);
        View iKnowContainerText = myView.findViewById(R.id.ll_i_know_container);
        // Null or empty content keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(content)) {
            msgText.setText(content);//内容
        }

        // Exactly one button group is visible: the single acknowledge button when isShowIKnow is
        // true, otherwise the cancel and confirm pair.
        if (isShowIKnow) {
            twoBtContainer.setVisibility(View.GONE);
            iKnowContainerText.setVisibility(View.VISIBLE);
        } else {
            twoBtContainer.setVisibility(View.VISIBLE);
            iKnowContainerText.setVisibility(View.GONE);
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        // The acknowledge button closes the dialog without calling the listener.
        iKnowContainerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        // Does nothing if no dialog has been shown yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Receives taps on the two-button group; the acknowledge button has no callback.
     */
    public interface OnBottonClickListener {
        void onConfirm();
        void onCancel();
    }



}
