/*
 * Robolectric tests of the trade menu in DealNewActivity. menu builds the screen directly on tab
 * 0. menuFromStart reaches it the way the launch screen does when the cached switch page is "3".
 * tap clears the static click time, taps one entry and returns the intent it started. The tests
 * check the entries that start their screens, an entry whose failed login check starts nothing,
 * and the module config that hides entries. tearDown restores the module config, the deal-only
 * flag and the login, because these are process-wide statics.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.game.sdk.SdkConstant;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.luckybuy.ui.LuckyBuyActivity;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.shop.ui.DealNewActivity;
import com.quasanex.app.huov7.smallaccountrecycle.ui.SmallAccountRecycleActivity;
import com.quasanex.app.huov7.ui.StartActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The trade menu as DealNewActivity, which the launch screen opens for page "3", shows it on its first tab. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeDealFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        // Cleared before each test, so a click time left by another test cannot drop this test's
        // first tap.
        resetFastClick();
    }

    @After
    public void tearDown() throws Exception {
        // Passing null for module 1 removes the hidden-entry list set by
        // theModuleConfigHidesEntries.
        AppModuleConfig.instance().setConfig(1, null);
        SdkConstant.isOnlyShowDeal = false;
        LoginControl.clearLogin();
        resetFastClick();
    }

    private static void resetFastClick() throws Exception {
        // Pending click handlers run first, so none of them records a click time after it is
        // cleared.
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private static DealNewActivity menu() {
        // Tab 0 is the trade menu. The explicit class name in the app's package makes the intent
        // resolve to DealNewActivity.
        Intent intent = new Intent().putExtra("tab", 0);
        intent.setClassName("com.quasanex.app.huov7", DealNewActivity.class.getName());
        return Robolectric.buildActivity(DealNewActivity.class, intent).setup().get();
    }

    private static Intent tap(DealNewActivity activity, int id) throws Exception {
        // Each tap clears the click time first, so four taps in a row all register.
        resetFastClick();
        activity.findViewById(id).performClick();
        // Entries that check login start their screen only after a server reply, so the test waits
        // for the started intent.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The launch screen opens the trade screen when the cached switch page is "3". */
    private static DealNewActivity menuFromStart() {
        Context app = RuntimeEnvironment.getApplication();
        // StartActivity's navigateNext reads this cached value and opens the trade screen for "3".
        app.getSharedPreferences("SWITCH_PAGE", Context.MODE_PRIVATE).edit().putString("SWITCH_PAGE", "3").commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.navigateNext(start);
        Intent next;
        // Intents for other screens started by the launch screen are taken off and skipped until
        // the DealNewActivity intent is found.
        do {
            next = shadowOf(start).getNextStartedActivity();
        } while (next != null && !DealNewActivity.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(DealNewActivity.class, next).setup().get();
    }

    @Test
    public void entriesOpenTheirScreensTransferAndRecycleAfterTheLoginCheck() throws Exception {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        DealNewActivity activity = menuFromStart();
        Intent recycle = tap(activity, R.id.iv_reback);
        assertEquals(SmallAccountRecycleActivity.class.getName(), recycle.getComponent().getClassName());
        // Recycle and transfer both pass the "postion" extra: 1 for recycle, 0 for transfer.
        assertEquals(1, recycle.getIntExtra("postion", -1));
        assertEquals(0, tap(activity, R.id.iv_move_game).getIntExtra("postion", -1));
        assertEquals(LuckyBuyActivity.class.getName(), tap(activity, R.id.iv_luckybuy).getComponent().getClassName());
        // The trade entry starts DealNewActivity again.
        assertEquals(DealNewActivity.class.getName(), tap(activity, R.id.iv_deal).getComponent().getClassName());
    }

    @Test
    public void aFailedLoginCheckOpensNothing() throws Exception {
        // No login is saved here, so the login check on user/isLogin fails.
        DealNewActivity activity = menu();
        activity.findViewById(R.id.iv_move_game).performClick();
        Await.until(() -> StandInServer.received().contains("user/isLogin"));
        // The reply arrives off the main thread. The pause gives it time to come in, and idling
        // then runs its callback before the check.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theModuleConfigHidesEntries() {
        // Module 1 with trade and account recycle listed hides those two entries. The transfer and
        // lucky-buy entries stay visible.
        AppModuleConfig.instance().setConfig(1, Arrays.asList(AppModuleConfig.ActionConfig.TRADE, AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE));
        DealNewActivity activity = menu();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_deal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_reback).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_move_game).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_luckybuy).getVisibility());
    }
}
