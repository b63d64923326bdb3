/* Stand-in for liang530's time helper. */
package com.liang530.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BaseTimeUtil {
    /** Whether two epoch-millisecond times fall on the same local calendar day. */
    public static boolean isSameDay(long t1, long t2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(t1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(t2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
