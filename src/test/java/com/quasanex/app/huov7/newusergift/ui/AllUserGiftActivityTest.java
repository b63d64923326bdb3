/*
 * Robolectric tests for AllUserGiftActivity check which page or toast each gift's claim button
 * leads to for users lacking a bound phone or real-name check. They also cover a single successful
 * claim and the activity countdown. open logs the given user in, launches with isLogin true and
 * waits until the private giftStatuses list, read by reflection, holds seven entries. tap zeroes
 * the click guard and compares the count of user/isLogin requests in StandInServer.received()
 * before and after the click, so assertions run only once that check has returned. The App class
 * from RxVolleyUtilTest is the test application.
 */
package com.quasanex.app.huov7.newusergift.ui;

import com.quasanex.app.huov7.util.RxVolleyUtilTest;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.BindPhoneActivity;
import com.quasanex.app.huov7.ui.IdentifyWebActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


@RunWith(RobolectricTestRunner.class)
@Config(application = RxVolleyUtilTest.App.class)
public class AllUserGiftActivityTest {
    /**
     * CommonUtil's static lastClickTime, opened in setUp and zeroed by tap before each click.
     */
    private java.lang.reflect.Field guard;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        // The fast-click guard is static: a tap of an earlier test, on an earlier clock, must not drop this one's.
        guard = CommonUtil.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
    }

    private AllUserGiftActivity open(int userId) {
        // Saves a login named u plus the id with a fresh session; reopening with the same id after
        // a Store change loads that user again.
        LoginControl.saveLogin(userId, "u" + userId, Store.newSession(userId));
        Intent intent = new Intent().putExtra("isLogin", true);
        intent.setClassName("com.quasanex.app.huov7", AllUserGiftActivity.class.getName());
        AllUserGiftActivity activity = Robolectric.buildActivity(AllUserGiftActivity.class, intent).setup().get();
        // Seven statuses means the gift load finished.
        Await.until(() -> statuses(activity).size() == 7);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<Integer> statuses(AllUserGiftActivity activity) {
        try {
            java.lang.reflect.Field f = AllUserGiftActivity.class.getDeclaredField("giftStatuses");
            f.setAccessible(true);
            return (java.util.List<Integer>) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a gift and waits for the login check it runs first. */
    private void tap(AllUserGiftActivity activity, int id) throws IllegalAccessException {
        // Counting before the click makes the wait below pass only for this tap's login check, not
        // earlier ones.
        int checks = Collections.frequency(StandInServer.received(), "user/isLogin");
        guard.setLong(null, 0);
        activity.findViewById(id).performClick();
        Await.until(() -> Collections.frequency(StandInServer.received(), "user/isLogin") > checks);
        // Idling then runs what the check's reply posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static String started(AllUserGiftActivity activity) {
        // Waits for any started activity, then takes it off the queue so the next call sees only
        // later starts.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachGiftAsksForItsPrerequisite() throws Exception {
        AllUserGiftActivity none = open(1002); // no phone, no real name
        // Gift 1 needs a bound phone, gift 2 real-name verification, and gift 6 refuses with a
        // toast instead of opening a page.
        tap(none, R.id.tv_get_gift_1);
        assertEquals(BindPhoneActivity.class.getName(), started(none));
        tap(none, R.id.tv_get_gift_2);
        assertEquals(IdentifyWebActivity.class.getName(), started(none));
        tap(none, R.id.tv_get_gift_6);
        Await.until(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));

        // The mobile is set on user 1002's record under the user area's lock, then the screen is
        // reopened so it loads the new state.
        JsonObject user = Store.find(Store.list("user", "users"), "id", "1002");
        synchronized (Store.area("user")) {
            user.addProperty("mobile", "13800000002");
        }
        AllUserGiftActivity phoneOnly = open(1002);
        tap(phoneOnly, R.id.tv_get_gift_7);
        Await.until(() -> "请先实名验证".equals(ShadowToast.getTextOfLatestToast()));
        tap(phoneOnly, R.id.tv_get_gift_2);
        assertEquals(IdentifyWebActivity.class.getName(), started(phoneOnly));
        // None of these taps sent a takeWelfare request.
        assertEquals(0, Collections.frequency(StandInServer.received(), "newuser/takeWelfare"));
    }

    @Test
    public void aVerifiedUserClaimsOnceAndTheCountdownTicks() throws Exception {
        AllUserGiftActivity activity = open(1001);
        TextView time = activity.findViewById(R.id.tv_time);
        // The countdown text is set by the load, so the test waits for its prefix.
        Await.until(() -> time.getText().toString().startsWith("活动倒计时"));
        // 262800 s left, shown as days and unpadded h:m:s; the clock has moved a little since the load
        assertTrue(time.getText().toString().matches("活动倒计时3天(1:0:0|0:59:59)"));
        // Idling 61 s runs each one-second tick: 3 days 1:00:00 less 61 s is 3 days 0:58:59, or
        // 0:58:58 if a second passed during the load.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(time.getText().toString().matches("活动倒计时3天0:58:5[89]"));

        tap(activity, R.id.tv_get_gift_1);
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first status turns 3 once the claim is reloaded.
        Await.until(() -> statuses(activity).get(0) == 3);
        // A second tap on the claimed gift still runs the login check but sends no second
        // takeWelfare request.
        tap(activity, R.id.tv_get_gift_1);
        assertEquals(1, Collections.frequency(StandInServer.received(), "newuser/takeWelfare"));
    }
}
