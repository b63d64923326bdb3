/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: lets a test wait, running the main looper, until the app has its answer. */
package com.quasanex.standin;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** For Robolectric tests: runs the main looper until a condition holds (answers arrive on it from worker threads). */
public class Await {
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
