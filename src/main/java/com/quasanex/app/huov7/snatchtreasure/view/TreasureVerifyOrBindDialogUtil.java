/*
 * Shows a confirm dialog. On 前往认证 it builds request params from an empty JSON body and opens
 * IdentifyWebActivity. It passes the identity URL, the params in URL form and their auth key.
 */
package com.quasanex.app.huov7.snatchtreasure.view;

import android.app.AlertDialog;
import android.content.Context;

import com.game.sdk.http.HttpParamsBuild;
import com.google.gson.JsonObject;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.ui.IdentifyWebActivity;

/**
 * Tells the user a claim needs real-name verification; 前往认证 opens the identity page.
 */
public class TreasureVerifyOrBindDialogUtil {
    public void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("领取需要实名认证，是否前往认证")
                .setPositiveButton("前往认证", (d, w) -> {
                    // The params are built at tap time, so each confirmation gets its own auth
                    // key.
                    HttpParamsBuild build = new HttpParamsBuild(new JsonObject().toString());
                    IdentifyWebActivity.start(context, AppApi.getUrl("web/indentify/appindex_new"),
                            build.getHttpParams().getUrlParams().toString(), build.getAuthkey());
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
