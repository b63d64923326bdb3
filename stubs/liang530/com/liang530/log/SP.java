/* Stand-in for liang530's SharedPreferences helper: one preferences file of the application. */
package com.liang530.log;

import android.content.Context;
import android.content.SharedPreferences;

public class SP {
    private static Context app;
    private static SharedPreferences sp;

    public static synchronized void init(Context context) {
        app = context.getApplicationContext();
        sp = app.getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /** The preferences of the running application (re-read when the application changed). */
    private static synchronized SharedPreferences sp() {
        try {
            Context current = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null && current != app) init(current);
        } catch (ReflectiveOperationException e) {
            if (sp == null) throw new IllegalStateException("SP.init(context) was not called", e);
        }
        return sp;
    }

    public static SharedPreferences.Editor putString(String key, String value) { return sp().edit().putString(key, value); }

    public static SharedPreferences.Editor putInt(String key, int value) { return sp().edit().putInt(key, value); }

    public static SharedPreferences.Editor putLong(String key, long value) { return sp().edit().putLong(key, value); }

    public static SharedPreferences.Editor putBoolean(String key, boolean value) { return sp().edit().putBoolean(key, value); }

    public static SharedPreferences.Editor remove(String key) { return sp().edit().remove(key); }

    public static String getString(String key) { return getString(key, ""); }

    public static String getString(String key, String def) { return sp().getString(key, def); }

    public static int getInt(String key) { return getInt(key, 0); }

    public static int getInt(String key, int def) { return sp().getInt(key, def); }

    public static long getLong(String key, long def) { return sp().getLong(key, def); }

    public static boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }
}
