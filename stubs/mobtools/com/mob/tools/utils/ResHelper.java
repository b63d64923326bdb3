/* Stand-in for MobTools' ResHelper (not served): getScreenWidth(context) is the screen width in px. */
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
