/*
 * Checks CommonUtil.isFastClick against FAST_CLICK_WINDOW by moving Robolectric's system clock
 * between calls.
 */
package com.quasanex.app.huov7.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {
    @Test
    public void secondTapInsideTheWindowIsDroppedAndATapAfterItPasses() {
        // Moving the clock 5 seconds ahead puts the first call well outside the window counted
        // from the stored last tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertFalse(CommonUtil.isFastClick());
        // This is 100 ms short of the window after the first call, so the second call is reported
        // as fast.
        ShadowSystemClock.advanceBy(Duration.ofMillis(CommonUtil.FAST_CLICK_WINDOW - 100));
        assertTrue(CommonUtil.isFastClick());
        // Just over a full window later, the third call passes again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(CommonUtil.FAST_CLICK_WINDOW + 1));
        assertFalse(CommonUtil.isFastClick());
    }
}
