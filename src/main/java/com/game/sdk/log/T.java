/*
 * Shows short toasts from the application context, skipping a null context and empty messages.
 */
package com.game.sdk.log;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts. */
public class T {
    public static void show(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
