/* Stand-in for IndicatorSeekBar's SizeUtils (not served): dp2px(context, dp) converts dp to px. */
package com.warkiz.widget;

import android.content.Context;

public class SizeUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
