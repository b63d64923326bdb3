package com.quasanex.app.huov7.honor_vip.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The honor-VIP tips: type 3 (level too low or card not open yet), type 4 (card sold out for now);
 * the amount goes into the text where one is given; 知道了 closes and clicks the given view if any.
 */
public class HonorVipDoubleCardAndRebateTipDialogUtil {
    public void showDialog(Context context, int type, float amount, View.OnClickListener listener) {
        String msg;
        switch (type) {
            case 3:
                msg = "您的荣誉等级暂未达到购买要求，或该倍卡暂未开放";
                break;
            case 4:
                msg = "该倍卡已售罄，请稍后再来";
                break;
            default:
                msg = amount > 0 ? "可获得" + amount + "元" : "";
        }
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("知道了", (d, w) -> {
                    if (listener != null) listener.onClick(null);
                })
                .show();
    }
}
