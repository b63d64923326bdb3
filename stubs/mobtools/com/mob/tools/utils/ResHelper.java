package com.mob.tools.utils;

import android.content.Context;

/** Stand-in for MobTools' ResHelper (not served): f(context) is the screen width in px. */
public class ResHelper {
    public static int f(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
