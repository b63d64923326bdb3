/*
 * Tests where StartActivity goes next. The choice depends on the "SWITCH_PAGE" value cached in
 * shared preferences, on the "flag" extra, and on the boot-screen ads in the store. nextAfter
 * writes the cached value, starts the activity with a flag and calls navigateNext directly. It
 * then skips over UpDataService intents to find the first screen that was started. The ad tests
 * instead let the main looper run: the skip countdown runs, the cached start page is refreshed,
 * and either the timer or a tap on an ad moves on.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bbs.BbsWebActivity;
import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.rebate.ui.RebateActivity;
import com.quasanex.app.huov7.shop.ui.DealNewActivity;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * Uses commit() so the value is on disk before the activity reads it. The loop discards
     * UpDataService starts until a screen intent or null remains.
     */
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
        // "1" opens MainActivity on tab 0.
        Intent main = nextAfter("1", 0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("position", -1));

        assertEquals(BbsWebActivity.class.getName(), nextAfter("2", 0).getComponent().getClassName());

        assertEquals(DealNewActivity.class.getName(), nextAfter("3", 0).getComponent().getClassName());
        // "3" opens the deal screen and sets the static isOnlyShowDeal.
        assertTrue(SdkConstant.isOnlyShowDeal);

        Intent video = nextAfter("4", 0);
        // "4" opens tab 2 and sets isOnlyShowVideo.
        assertEquals(2, video.getIntExtra("position", -1));
        assertTrue(SdkConstant.isOnlyShowVideo);
    }

    @Test
    public void flagOneOpensTheRebateScreen() {
        // Flag 1 takes precedence over the cached page, which would otherwise route to
        // MainActivity.
        assertEquals(RebateActivity.class.getName(), nextAfter("1", 1).getComponent().getClassName());
    }

    /** Start page "1" from system/appbbs (cached over the earlier "2") shows the ad pager, counts "跳过 Ns" down, then opens tab 0. */
    @Test
    public void splashAdCountsDownThenOpensTheMainScreen() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // "2" is cached first, so a later read of "1" shows that the server's value replaced it.
        app.getSharedPreferences("SWITCH_PAGE", Context.MODE_PRIVATE).edit().putString("SWITCH_PAGE", "2").commit();
        // Two ads are placed under bootScreenImage/list in the store's static area; only the first
        // ad has a url.
        Store.area("areaA").getAsJsonObject("static").add("bootScreenImage/list", com.google.gson.JsonParser.parseString(
                "[{\"imageUrl\":\"\",\"url\":\"http://127.0.0.1/ad\",\"target\":0},{\"imageUrl\":\"\",\"url\":\"\",\"target\":0}]"));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // One second of idling lets the ads load before the skip view is watched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView skip = activity.findViewById(R.id.tv_skip);
        List<String> shown = new ArrayList<>();
        // The watcher records each text that tv_skip shows, from that point on.
        skip.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence t, int a, int b, int c) {}
            public void onTextChanged(CharSequence t, int a, int b, int c) {}
            public void afterTextChanged(android.text.Editable t) {
                shown.add(t.toString());
            }
        });
        Await.until(() -> !shown.isEmpty() && skip.getVisibility() == View.GONE);
        // Five ticks run from 3 s down to -1 s before tv_skip is hidden.
        assertEquals("[跳过 3s, 跳过 2s, 跳过 1s, 跳过 0s, 跳过 -1s]", shown.toString());
        assertEquals("1", app.getSharedPreferences("SWITCH_PAGE", Context.MODE_PRIVATE).getString("SWITCH_PAGE", null));
        // Both ads appear as pager pages, each with its own indicator.
        assertEquals(2, ((ViewPager) activity.findViewById(com.adxyz11.xyzapp.R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(com.adxyz11.xyzapp.R.id.ll_indicators)).getChildCount());
        assertTrue(!activity.isFinishing());

        // Four more seconds is enough for the timer to close the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(0, next.getIntExtra("position", -1));
    }

    /** The automatic skip at 4 s closes the splash before the countdown's last tick: the count ends with the screen, and tab 0 opens. */
    @Test
    public void theAutomaticSkipEndsTheCountdownWithTheScreen() throws Exception {
        Store.area("areaA").getAsJsonObject("static").add("bootScreenImage/list", com.google.gson.JsonParser.parseString(
                "[{\"imageUrl\":\"\",\"url\":\"http://127.0.0.1/ad\",\"target\":0},{\"imageUrl\":\"\",\"url\":\"\",\"target\":0}]"));
        // The controller is kept so the activity can be destroyed after it finishes.
        org.robolectric.android.controller.ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = controller.get().findViewById(com.adxyz11.xyzapp.R.id.viewpager);
        Await.until(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // A real-time wait, followed by idling, runs anything posted after the destroy before the
        // started intents are read.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(controller.get()).getNextStartedActivity();
        } while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(0, next.getIntExtra("position", -1));
    }

    /** Two ads, swiped to the second, which has no link: a tap opens its game, not the first ad's page. */
    @Test
    public void theAdTapOpensThePageShowing() {
        Store.area("areaA").getAsJsonObject("static").add("bootScreenImage/list", com.google.gson.JsonParser.parseString(
                "[{\"imageUrl\":\"\",\"url\":\"http://127.0.0.1/ad\",\"target\":0},{\"imageUrl\":\"\",\"url\":\"\",\"target\":2}]"));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = activity.findViewById(com.adxyz11.xyzapp.R.id.viewpager);
        Await.until(() -> pager.getAdapter() != null);
        // Moves to the second ad, so the tap acts on the page that is showing.
        pager.setCurrentItem(1);
        activity.findViewById(R.id.rl_into_ad).performClick();
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent().getClassName().endsWith("UpDataService"));
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        // The ad's target 2 becomes the gameId extra, as the string "2".
        assertEquals("2", next.getStringExtra("gameId"));
    }
}
