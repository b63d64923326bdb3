/* Stand-in for jaeger's StatusBarUtil (not served): setColor(activity, color, alpha) colours the status bar. */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {
    /** Sets the status bar to the colour darkened by alpha (0 keeps it, 255 is black). */
    public static void setColor(Activity activity, int color, int alpha) {
        float a = 1 - alpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
    }
}
