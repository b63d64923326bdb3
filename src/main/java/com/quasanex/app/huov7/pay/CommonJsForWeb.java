package com.quasanex.app.huov7.pay;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.game.sdk.log.T;

/**
 * The JS bridge of the app's web pages: a page can show a toast and close its screen; the
 * listener, when given, hears the close.
 */
public class CommonJsForWeb {
    private final Activity activity;
    private final String orderId;
    private final OnCloseListener listener;

    public CommonJsForWeb(Activity activity, String orderId, OnCloseListener listener) {
        this.activity = activity;
        this.orderId = orderId;
        this.listener = listener;
    }

    @JavascriptInterface
    public void showToast(String msg) {
        activity.runOnUiThread(() -> T.show(activity, msg));
    }

    @JavascriptInterface
    public void closeWeb() {
        activity.runOnUiThread(() -> {
            if (listener != null) {
                listener.onClose(orderId);
            } else {
                activity.finish();
            }
        });
    }

    public interface OnCloseListener {
        void onClose(String orderId);
    }
}
