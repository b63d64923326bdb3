/*
 * Builds and shows a one-off dialog from the shared tip layout. Each call inflates a new view and
 * a new dialog, so nothing is kept between calls.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.honor_vip.ui.HonorVipCenterActivity;

/**
 * Tells that the user's honor-member level is below what the coupon asks; 去升级 opens the honor
 * member centre.
 */
public class Apply_honor_coupon_fail_dialog {

    public void showDialog(Context context) {
        // Inflated with no parent; setContentView below attaches it to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areaa_tip, null);
        Dialog dialog = new Dialog(context, R.style.dialog_bg_style);
        ((TextView) view.findViewById(R.id.tv_tip)).setText("您的荣誉会员等级不足，暂不能领取");
        ((TextView) view.findViewById(R.id.tv_confirm)).setText("去升级");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // Dismisses before starting the next screen, so the dialog is not left open over the
        // activity it came from.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            HonorVipCenterActivity.start(context);
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
