/*
 * Checks what AileApplication's onCreate leaves behind, using the application that Robolectric
 * builds from the manifest for this test. It also checks that the application's lifecycle
 * callbacks count activities up on create and down on destroy.
 */
package com.quasanex.app.huov7.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.ui.ActivityLifecycleCallbacksImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AileApplicationTest {
    @Test
    public void onCreateRegistersCallbacksAndSetsTheAgent() {
        AileApplication app = (AileApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AileApplication.getInstance());
        assertEquals("huov7", SdkConstant.HS_AGENT);
        assertNotNull(VideoViewManager.getConfig().mProgressManager);

        // The count is static and may carry over from earlier activities, so only the change from
        // its current value is checked.
        int before = ActivityLifecycleCallbacksImp.activityCount;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertEquals(before + 1, ActivityLifecycleCallbacksImp.activityCount);
        controller.destroy();
        assertEquals(before, ActivityLifecycleCallbacksImp.activityCount);
    }
}
