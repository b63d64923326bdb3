package com.game.sdk.log;

import android.util.Log;

/** Logcat lines of the app, under a tag or "huosdk"; a(false) turns them off. */
public class L {
    private static final String TAG = "huosdk";
    private static boolean debug = true;

    /** Turns logging on or off. */
    public static void a(boolean on) { debug = on; }

    public static void log(String msg) { d(TAG, msg); }

    public static void log(String tag, String msg) { d(tag, msg); }

    public static void logWithTag(String tag, String msg) { d(tag, msg); }

    public static void logMessage(String msg) { d(TAG, msg); }

    public static void print(String msg) { d(TAG, msg); }

    public static void debug(String msg) { d(TAG, msg); }

    public static void debug(String tag, String msg) { d(tag, msg); }

    public static void d(String msg) { d(TAG, msg); }

    public static void d(String tag, String msg) { if (debug) Log.d(tag, String.valueOf(msg)); }

    public static void i(String msg) { if (debug) Log.i(TAG, String.valueOf(msg)); }

    public static void info(String msg) { i(msg); }

    public static void info(String tag, String msg) { if (debug) Log.i(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { if (debug) Log.e(tag, String.valueOf(msg)); }

    public static void error(String tag, String msg) { e(tag, msg); }
}
