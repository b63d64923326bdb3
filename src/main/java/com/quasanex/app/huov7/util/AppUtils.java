package com.quasanex.app.huov7.util;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public class AppUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
