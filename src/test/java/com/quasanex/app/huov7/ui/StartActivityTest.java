package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;

import com.bbs.BbsWebActivity;
import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.rebate.ui.RebateActivity;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's next screen by the cached start page, or the rebate screen for flag 1. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    private Intent nextAfter(String switchPage, int flag) {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SWITCH_PAGE", Context.MODE_PRIVATE).edit().putString("SWITCH_PAGE", switchPage).commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class,
                new Intent(app, StartActivity.class).putExtra("flag", flag)).setup().get();
        activity.navigateNext(activity);
        assertTrue(activity.isFinishing());
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("UpDataService"));
        return next;
    }

    /** The fast-click guard and ButterKnife's click debounce are static: the next test starts with both clear. */
    @org.junit.After
    public void tearDown() throws Exception {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void pageValueRoutes() {
        Intent main = nextAfter("1", 0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("position", -1));

        assertEquals(BbsWebActivity.class.getName(), nextAfter("2", 0).getComponent().getClassName());

        Intent video = nextAfter("4", 0);
        assertEquals(2, video.getIntExtra("position", -1));
        assertTrue(SdkConstant.isOnlyShowVideo);
    }

    @Test
    public void flagOneOpensTheRebateScreen() {
        assertEquals(RebateActivity.class.getName(), nextAfter("1", 1).getComponent().getClassName());
    }
}
