/* Stand-in for MobTools' ResHelper (not served): f(context) is the screen width in px. */
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int f(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
