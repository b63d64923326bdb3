package com.quasanex.app.huov7.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;

/**
 * Holds the verification tip dialog so the click listeners can close it.
 */
public class VerifyTipDialogUtil {

    private Dialog dialog;


    /**
     * Shows the real-name tip: confirm ($1) opens the identity page, cancel ($2) closes.
     */
    public void showDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_verify_or_bind_tip, null);
        ((TextView) view.findViewById(R.id.tv_tip)).setText("兑换需要实名认证，是否前往认证");
        VerifyTipDialogUtil$1 confirm = new VerifyTipDialogUtil$1();
        confirm.context = context;
        confirm.dialogUtil = this;
        VerifyTipDialogUtil$2 cancel = new VerifyTipDialogUtil$2();
        cancel.dialogUtil = this;
        view.findViewById(R.id.tv_confirm).setOnClickListener(confirm);
        view.findViewById(R.id.tv_cancel).setOnClickListener(cancel);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Does nothing when no dialog has been created.
     */
    public void dismissDialog(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
