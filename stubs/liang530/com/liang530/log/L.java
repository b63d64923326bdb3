/* Stand-in for liang530's log helper: a(boolean) is its debug switch. */
package com.liang530.log;

public class L {
    static boolean debug = true;

    public static void a(boolean on) {
        debug = on;
    }
}
