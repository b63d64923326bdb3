/*
 * Checks the order of MainActivity's startup dialogs. Before logging in and building the activity,
 * each test puts the welfare answers for user 1001 into Store. It then steps through the dialogs
 * with awaitOnly, which also asserts that only one dialog is showing at a time. Ends records the
 * discount or recommend event posted when the queue is done, so an empty list means a dialog is
 * still pending. CommonUtil's static click guard is zeroed between taps and after each test,
 * because taps that come too close together would otherwise be ignored.
 */
package com.quasanex.app.huov7.ui;

import android.app.Dialog;
import android.content.Intent;

import com.game.sdk.SdkConstant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.newusergift.ui.AllUserGiftActivity;
import com.quasanex.app.huov7.model.DiscountGamePopEvent;
import com.quasanex.app.huov7.model.RecommendPopEvent;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The startup popups of the main screen: queued by the start-up answers, shown one at a time. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPopupsTest {
    /**
     * Registered on the default bus in setUp and unregistered in tearDown, so it only sees events
     * from the current test.
     */
    private final Ends ends = new Ends();

    /** Records the discount-game / recommend popup events that end the queue. */
    public static class Ends {
        /**
         * A copy-on-write list, so the polling waits can read it while the subscribers add to it.
         */
        final List<String> posted = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onDiscount(DiscountGamePopEvent e) {
            posted.add("discount");
        }

        @Subscribe
        public void onRecommend(RecommendPopEvent e) {
            posted.add("recommend");
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        // A static flag set before the activity is built; it stays set for any later test in the
        // same process.
        SdkConstant.isRequestNewUserWelfare = true;
        EventBus.getDefault().register(ends);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(ends);
        // Zeroed after each test so the next test's first tap is not taken as a fast repeat.
        clearClickGuard();
    }

    private static void clearClickGuard() throws Exception {
        // Runs queued main-looper work first, so a tap's posted handling cannot set the time again
        // after it has been cleared.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // lastClickTime is a private static field, reached by reflection and set to 0 as if no
        // click had ever happened.
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Gives user 1001 the welfare entry under key (data/areaA.json "welfareAccess", "userReturn"). */
    private static void serve(String key, String json) {
        // Adds user 1001's entry under key in areaA, replacing any entry that user already had
        // there.
        Store.area("areaA").getAsJsonObject(key).add("1001", JsonParser.parseString(json));
    }

    /** Waits for the one showing dialog holding the view, and checks no other dialog shows with it. */
    private static Dialog awaitOnly(int viewId) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        // Counts every dialog shown so far that is still showing; a second one open at the same
        // time fails the test.
        int showing = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) showing++;
        assertEquals(1, showing);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void whiteListNewUserHonorThenDiscountOneAtATime() throws Exception {
        // An isPop of 1 with one info item, so the white-list welfare dialog shows.
        serve("welfareAccess", "{\"isPop\":1,\"info\":[{\"type\":1,\"desc\":\"100积分\"}]}");
        Store.area("areaB").add("newuser/showControl", JsonParser.parseString("{\"taskPop\":true,\"showAccess\":true,\"stage\":1,\"startTask\":false}"));
        // Gives user 1001 a growth value and turns on the honor dialog, so an honor step follows
        // the new-user one.
        Store.area("detail").getAsJsonObject("gloryVipNewGrowth").addProperty("1001", 20);
        SdkConstant.isHonorScoreDialogShow = true;
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The welfare dialog is the first in the queue; its get button closes it.
        awaitOnly(R.id.rlv_welfare).findViewById(com.adxyz11.xyzapp.R.id.tv_get).performClick();
        clearClickGuard();
        // the new-user image: login check, the task started, the gift page opened logged in, the dialog closed
        awaitOnly(R.id.iv_huodong).findViewById(R.id.iv_huodong).performClick();
        // A one-element array so the lambda below can keep the intent it finds.
        Intent[] gift = new Intent[1];
        // Takes started intents one by one and drops every one that is not the gift page, until
        // the gift page appears.
        Await.until(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && AllUserGiftActivity.class.getName().equals(i.getComponent().getClassName())) gift[0] = i;
            return gift[0] != null;
        });
        assertTrue(gift[0].getBooleanExtra("isLogin", false));
        // received() holds the request paths the server has seen.
        assertTrue(StandInServer.received().contains("freshman/startTask"));
        clearClickGuard();
        // Nothing is posted yet, because the honor dialog is still to come.
        assertTrue(ends.posted.isEmpty());
        awaitOnly(R.id.tv_go_check).findViewById(R.id.iv_close).performClick();
        Await.until(() -> !ends.posted.isEmpty());
        // Exactly one end event, so the queue finished once and not twice.
        assertEquals(1, ends.posted.size());
        // the white-list answer skips the returning-user request
        assertTrue(!StandInServer.received().contains("UserReturn/userReturnInfo"));
    }

    @Test
    public void returningUserWelfareWhenNotWhiteListed() {
        // No white-list entry is served here, so the returning-user answer is the one that pops
        // up.
        serve("userReturn", "{\"days\":30,\"gift\":{\"score\":100,\"vip\":0,\"monthlyCard\":0,\"coupon\":2}}");
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog returning = awaitOnly(R.id.rlv_welfare);
        // The tip text starts from the served 30 days.
        assertTrue(((android.widget.TextView) returning.findViewById(com.adxyz11.xyzapp.R.id.tv_tip)).getText().toString().startsWith("30天不见"));
        // The served gift yields two rows in the welfare list.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) returning.findViewById(R.id.rlv_welfare)).getAdapter().getItemCount());
        assertTrue(ends.posted.isEmpty());
        // Taking the gift closes the only dialog, which ends the queue and posts one of the two
        // events.
        returning.findViewById(com.adxyz11.xyzapp.R.id.tv_get).performClick();
        Await.until(() -> !ends.posted.isEmpty());
    }
}
