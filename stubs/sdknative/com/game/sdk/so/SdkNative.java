/*
 * Plain stand-in for the SDK's native library: the device id it hands out is the Android id, or a
 * random id kept in the app's preferences when there is none.
 */
package com.game.sdk.so;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class SdkNative {
    private static String imei;

    /** Prepares the device id for later calls. */
    public static synchronized void initParams(Context context) {
        if (imei != null) return;
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("sdk_native", Context.MODE_PRIVATE);
        imei = sp.getString("device_id", null);
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(imei)) imei = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", imei).apply();
        }
    }

    public static String getImei(Context context) {
        initParams(context);
        return imei;
    }
}
