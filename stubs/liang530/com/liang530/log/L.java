/* Stand-in for liang530's log helper: setDebug(boolean) is its debug switch. */
package com.liang530.log;

public class L {
    static boolean debug = true;

    public static void setDebug(boolean on) {
        debug = on;
    }
}
