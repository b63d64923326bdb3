package com.game.sdk.util;

import android.content.Context;

import com.liang530.log.SP;

/** Device facts the app asks about. */
public class DeviceUtil {
    private static final long NEW_USER_DAYS = 7;

    /** New-user welfare is asked for during the first days after the app's first start on this device. */
    public static boolean isRequestNewUserWelfare(Context context) {
        long first = SP.getLong("first_start_time", 0L);
        long now = System.currentTimeMillis();
        if (first == 0L) {
            SP.putLong("first_start_time", now).apply();
            return true;
        }
        return now - first < NEW_USER_DAYS * 24 * 3600 * 1000L;
    }
}
