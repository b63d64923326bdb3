/*
 * Stand-in for Umeng's UMConfigure (analytics and push configuration; a remote service, not served
 * and not rebuilt here): it takes the calls and reports nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
