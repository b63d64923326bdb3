/*
 * Builds and shows a new alert dialog on each call, with the given exchange code, a copy button
 * and a close button; nothing is kept between calls.
 */
package com.quasanex.app.huov7.util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows the VIP exchange code of a claimed platform welfare; 复制 puts it on the clipboard.
 */
public class WealTipDialogUtil {
    public void showDialog(Context context, String vipExchangeCode) {
        new AlertDialog.Builder(context)
                .setTitle("领取成功")
                .setMessage("会员兑换码：" + vipExchangeCode)
                .setPositiveButton("复制", (d, w) -> {
                    // The clipboard service comes from the context that shows the dialog, and the
                    // code replaces the current primary clip as plain text labelled "code".
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("code", vipExchangeCode));
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
