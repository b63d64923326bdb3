/* Stand-in for liang530's text helper. */
package com.liang530.utils;

import java.math.BigDecimal;

public class BaseTextUtil {
    /** A number with at most one decimal and no trailing zero: 9.5 gives "9.5", 8.0 gives "8". */
    public static String formatNumber(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
