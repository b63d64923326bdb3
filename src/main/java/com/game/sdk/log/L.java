package com.game.sdk.log;

import android.util.Log;

/** Logcat lines of the app, under a tag or "sdk"; setEnabled(false) turns them off. */
public class L {
    private static final String TAG = "sdk";
    private static boolean on = true;

    /** Turns logging on or off. */
    public static void setEnabled(boolean enabled) { on = enabled; }

    public static void log(String msg) { debug(TAG, msg); }

    public static void log(String tag, String msg) { debug(tag, msg); }

    public static void debug(String msg) { debug(TAG, msg); }

    public static void debug(String tag, String msg) { if (on) Log.d(tag, String.valueOf(msg)); }

    public static void info(String msg) { info(TAG, msg); }

    public static void info(String tag, String msg) { if (on) Log.i(tag, String.valueOf(msg)); }

    public static void error(String tag, String msg) { if (on) Log.e(tag, String.valueOf(msg)); }
}
