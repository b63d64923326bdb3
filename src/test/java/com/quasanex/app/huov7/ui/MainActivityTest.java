/*
 * Builds MainActivity under Robolectric with StandInServer running, and checks its bottom-bar
 * pages, message badge, update dialog, welfare button, screen broadcasts, back handling and return
 * from search. The main pager's adapter is set only after startup, so most tests wait for it
 * before touching a tab. Some state outlives a test: MainActivity.currentTab, sticky EventBus
 * events and CommonUtil's lastClickTime. tearDown zeroes lastClickTime, and the update test
 * removes its sticky event, so that later tests start clean.
 */
package com.quasanex.app.huov7.ui;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.liang530.views.viewpager.SViewPager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.fragment.GameRankMainFragment;
import com.quasanex.app.huov7.ui.fragment.GiftBagFragment;
import com.quasanex.app.huov7.ui.fragment.HomeFragment;
import com.quasanex.app.huov7.ui.fragment.UserCenterFragment;
import com.quasanex.app.huov7.video.model.VideoAndDanmakuPauseOrResumeEvent;
import com.quasanex.app.huov7.video.ui.fragment.GameVideoFragment;
import com.quasanex.app.huov7.welfarecenter.ui.WelfareCenterActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;
import com.game.sdk.util.GsonUtil;
import com.quasanex.app.huov7.model.StartupResultBean;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: five pages switched by the bottom bar, the unread badge capped at 99+. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    /** The fast-click guard and ButterKnife's click debounce are static: the next test starts with both clear. */
    @org.junit.After
    public void tearDown() throws Exception {
        // Running the main looper first lets any posted click work finish before the guard time is
        // cleared.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void fivePagesSwitchedByTheBottomBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SViewPager pager = activity.findViewById(R.id.main_vp);
        // The adapter is attached after setup returns, so reading it earlier can give null.
        Await.until(() -> pager.getAdapter() != null);
        // Five pages, in order: home, rank, video, gift bag and user centre.
        assertEquals(5, pager.getAdapter().getCount());
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof HomeFragment);
        assertTrue(adapter.getItem(1) instanceof GameRankMainFragment);
        assertTrue(adapter.getItem(2) instanceof GameVideoFragment);
        assertTrue(adapter.getItem(3) instanceof GiftBagFragment);
        assertTrue(adapter.getItem(4) instanceof UserCenterFragment);

        // A tab tap switches the pager on the spot, with no looper step.
        activity.findViewById(R.id.rl_tab_mine).performClick();
        assertEquals(4, pager.getCurrentItem());
        // Runs posted work between the two taps, so the second tap is not dropped by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_tab_server).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The static currentTab follows the pager to the tapped tab.
        assertEquals(1, MainActivity.currentTab);
    }

    @Test
    public void unreadBadgeIsCappedAt99() {
        JsonObject user = Store.find(Store.list("user", "users"), "id", "1001");
        // 120 unread messages are set in Store before the screen loads user data.
        user.addProperty("newmsg", 120);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SViewPager pager = controller.get().findViewById(R.id.main_vp);
        Await.until(() -> pager.getAdapter() != null);
        // Logged in once the start-up answers (and any late answer of an earlier test) are in.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // The badge is refreshed when the window gains focus, which the test triggers by hand
        // since Robolectric does not.
        controller.get().onWindowFocusChanged(true);
        TextView badge = controller.get().findViewById(R.id.tv_msg_count);
        // Any count above 99 is shown as "99+", as 120 is here.
        Await.until(() -> badge.getVisibility() == View.VISIBLE && "99+".equals(badge.getText().toString()));
        assertEquals("99+", badge.getText().toString());
        controller.get().onWindowFocusChanged(false);
    }

    @Test
    public void aForcedUpdateShowsTheDialogWithoutCancel() {
        // An up_status of "2" is the case expected to hide the cancel button.
        StartupResultBean.UpdateInfo info = GsonUtil.getGson().fromJson(
                "{\"up_status\":\"2\",\"url\":\"http://127.0.0.1/app.apk\",\"content\":\"修复问题\",\"version\":\"1.1\"}",
                StartupResultBean.UpdateInfo.class);
        // Posted as sticky, so the activity receives it when it registers, even though the event
        // was posted before it existed.
        EventBus.getDefault().postSticky(info);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Await.until(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version) != null);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // The version "1.1" is shown with a "V" prefix.
            assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            assertEquals(View.GONE, dialog.findViewById(R.id.cancel_tv).getVisibility());
        } finally {
            // Removed in finally; otherwise every later MainActivity would get the update event
            // and show the dialog.
            EventBus.getDefault().removeStickyEvent(info);
        }
    }

    @Test
    public void welfareButtonChecksLoginThenOpensTheCentre() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SViewPager pager = activity.findViewById(R.id.main_vp);
        Await.until(() -> pager.getAdapter() != null);
        // Logged out after the pager is ready, so the first tap runs the login check as a guest.
        LoginControl.clearLogin();
        assertEquals(Boolean.FALSE, welfareCentreOpenedWith(activity));
        // Calls tearDown in the middle of the test to clear the click guard, so the second tap is
        // not dropped as a fast repeat.
        tearDown();
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        assertEquals(Boolean.TRUE, welfareCentreOpenedWith(activity));
    }

    /**
     * Taps the welfare tab and takes started intents until the welfare centre's intent appears.
     * Returns its isLogin extra, or null when the extra is missing, so a missing flag fails the
     * equality checks.
     */
    private static Boolean welfareCentreOpenedWith(MainActivity activity) {
        activity.findViewById(R.id.rl_tab_rebate).performClick();
        android.content.Intent[] next = new android.content.Intent[1];
        Await.until(() -> {
            android.content.Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && WelfareCenterActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            return next[0] != null;
        });
        return next[0].hasExtra("isLogin") ? next[0].getBooleanExtra("isLogin", false) : null;
    }

    /** Records the pause/resume events the screen receiver posts. */
    public static class ScreenEvents {
        /**
         * Each event's isResume value, in the order the events arrive.
         */
        final java.util.List<Boolean> resumes = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(VideoAndDanmakuPauseOrResumeEvent e) {
            resumes.add(e.isResume());
        }
    }

    @Test
    public void screenOffPausesAndUnlockResumes() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ScreenEvents events = new ScreenEvents();
        EventBus.getDefault().register(events);
        try {
            android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
            // The activity's receiver is expected to post a pause for screen-off and a resume for
            // user-present, in that order.
            app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF));
            app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_USER_PRESENT));
            // Runs the delivered broadcasts and the events they post before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[false, true]", events.resumes.toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /** A new main screen starts on its intent's tab, so tapping the tab the last one ended on still switches. */
    @Test
    public void aRelaunchedMainScreenSwitchesToTheTabTheLastOneEndedOn() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> ((SViewPager) first.get().findViewById(R.id.main_vp)).getAdapter() != null);
        first.get().findViewById(R.id.rl_tab_server).performClick();
        // Pausing and stopping leaves the first screen on tab 1 with currentTab set to 1.
        first.pause().stop();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        SViewPager pager = again.findViewById(R.id.main_vp);
        Await.until(() -> pager.getAdapter() != null);
        // The new screen starts on tab 0 whatever tab the static currentTab holds.
        assertEquals(0, pager.getCurrentItem());
        again.findViewById(R.id.rl_tab_server).performClick();
        // A tap on tab 1 still switches, even though currentTab already reads 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // The first back press only shows the "press again to exit" toast.
        assertEquals("再按一次退出程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Search's 更多 comes back to the one main screen (single task): its intent reaches that screen, whose home shows 排行榜. */
    @Test
    public void searchMoreShowsTheRankOnTheOneMainScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // vp_home belongs to the home fragment, which appears later than the main pager, so both
        // its view and its adapter are awaited.
        Await.until(() -> main.get().findViewById(R.id.vp_home) != null
                && ((SViewPager) main.get().findViewById(R.id.vp_home)).getAdapter() != null);
        SViewPager home = main.get().findViewById(R.id.vp_home);
        // The main screen is left on tab 1 and stopped, as if search had opened over it.
        main.get().findViewById(R.id.rl_tab_server).performClick();
        main.pause().stop();
        SearchNewActivity search = Robolectric.buildActivity(SearchNewActivity.class).setup().get();
        search.findViewById(R.id.ll_more_recommend_game).performClick();
        android.content.Intent again = shadowOf(search).getNextStartedActivity();
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                search.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // Delivers the intent to the same controller's activity, then brings it to the foreground
        // again.
        main.newIntent(again).restart().resume();
        // The intent switches the main pager back to home, and home's own pager shows the tab
        // titled 排行榜.
        assertEquals(0, ((SViewPager) main.get().findViewById(R.id.main_vp)).getCurrentItem());
        assertEquals("排行榜", ((com.flyco.tablayout.SlidingTabLayout) main.get().findViewById(R.id.tablayout))
                .getTitleView(home.getCurrentItem()).getText().toString());
    }
}
