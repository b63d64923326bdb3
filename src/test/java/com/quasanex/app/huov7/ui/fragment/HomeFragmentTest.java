/*
 * Tests the home tab of MainActivity: sub-tab titles and start tab, search hints, header
 * shortcuts, unread badge, returning-user popup and the mourning-day layout. openHome is also used
 * by other test classes. The tests change static state in SdkConstant, AppModuleConfig and
 * CommonUtil.lastClickTime, as well as the saved login. tearDown resets each of these after every
 * test so the next one starts the same, except isMourningDay, which its own test restores.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.sdk.SdkConstant;
import com.google.gson.JsonParser;
import com.liang530.control.LoginControl;
import com.liang530.views.viewpager.SViewPager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.MessageCountUpdateEvent;
import com.quasanex.app.huov7.model.StartupResultBean;
import com.quasanex.app.huov7.ui.DownloadManagerActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.MessageNewActivity;
import com.quasanex.app.huov7.ui.NewGameActivity;
import com.quasanex.app.huov7.ui.NewGameTrailerActivity;
import com.quasanex.app.huov7.ui.SearchNewActivity;
import com.quasanex.app.huov7.adapter.VpAdapterNew;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;
import com.superluo.textbannerlibrary.TextBannerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen: sub-tabs, search hints, header shortcuts, badge, returning-user popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        // Idling first lets queued main-thread work run before the statics are reset.
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        SdkConstant.navConfigList = new ArrayList<>();
        SdkConstant.isFirstShowDiscountGame = false;
        AppModuleConfig.instance().setConfig(1, null);
        SdkConstant.dialog_checkLogin = false;
        SdkConstant.isShowReturnGiftDialog = false;
        LoginControl.clearLogin();
    }

    /** Starts the main screen and waits for the home tab's pager. */
    static MainActivity openHome() {
        // setup() creates, starts and resumes the activity, but the home pager's adapter arrives
        // later, hence the wait.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.vp_home) != null
                && ((SViewPager) activity.findViewById(R.id.vp_home)).getAdapter() != null);
        return activity;
    }

    /**
     * Reads the title of tab i from the SlidingTabLayout.
     */
    private static String title(MainActivity activity, int i) {
        return ((SlidingTabLayout) activity.findViewById(R.id.tablayout)).getTitleView(i).getText().toString();
    }

    @Test
    public void subTabsWithWebTabsStartOnRecommend() {
        // Of the two nav entries, only the one with isShow 1 becomes a tab. The result is 5 pages:
        // four built-in tabs plus "论坛", which is a CommonWebViewFragment; the isShow 0 entry is
        // dropped.
        StartupResultBean.HomeTopNavConfigBean nav = com.game.sdk.util.GsonUtil.getGson().fromJson(
                "{\"name\":\"论坛\",\"url\":\"web/bbs\",\"isShow\":1}", StartupResultBean.HomeTopNavConfigBean.class);
        StartupResultBean.HomeTopNavConfigBean off = com.game.sdk.util.GsonUtil.getGson().fromJson(
                "{\"name\":\"隐藏\",\"url\":\"web/off\",\"isShow\":0}", StartupResultBean.HomeTopNavConfigBean.class);
        SdkConstant.navConfigList = new ArrayList<>(Arrays.asList(nav, off));
        MainActivity activity = openHome();
        SViewPager pager = activity.findViewById(R.id.vp_home);
        VpAdapterNew adapter = (VpAdapterNew) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        assertEquals(Arrays.asList("新游", "推荐", "排行榜", "0.1折专区", "论坛"),
                Arrays.asList(title(activity, 0), title(activity, 1), title(activity, 2), title(activity, 3), title(activity, 4)));
        assertTrue(adapter.getItem(4) instanceof CommonWebViewFragment);
        // The pager starts on index 1, and the static HomeFragment.currentTabIndex follows the
        // pager.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, HomeFragment.currentTabIndex);
        // The 新游 tab shows the rank and trailer shortcuts.
        pager.setCurrentItem(0);
        // The rank shortcut is visible on the 新游 tab, and currentTabIndex follows the switch to 0.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_rank).getVisibility());
        assertEquals(0, HomeFragment.currentTabIndex);
    }

    /** Start tab: the discount tab when it is to be shown first; with 新游 hidden, 推荐 moves to 0 and is chosen. */
    @Test
    public void startTabFollowsTheFlagsAndHiddenPages() {
        SdkConstant.isFirstShowDiscountGame = true;
        MainActivity first = openHome();
        // With the flag set, the start tab is index 3, the discount tab.
        assertEquals(3, ((SViewPager) first.findViewById(R.id.vp_home)).getCurrentItem());

        SdkConstant.isFirstShowDiscountGame = false;
        // Hiding NEW_GAME in module 1 leaves 3 pages, as navConfigList was emptied by tearDown. 推荐
        // shifts from index 1 to 0 and is selected.
        AppModuleConfig.instance().setConfig(1, Collections.singletonList(AppModuleConfig.ActionConfig.NEW_GAME));
        MainActivity second = openHome();
        assertEquals(3, ((SViewPager) second.findViewById(R.id.vp_home)).getAdapter().getCount());
        assertEquals("推荐", title(second, 0));
        assertEquals(0, ((SViewPager) second.findViewById(R.id.vp_home)).getCurrentItem());
    }

    @Test
    public void searchHintRotatesAndOpensSearchWithTheName() {
        MainActivity activity = openHome();
        TextBannerView banner = activity.findViewById(R.id.tv_banner);
        // Waits until the rotating banner reaches this hint. The tap then passes the bare game
        // name, without the surrounding text, as gameName.
        Await.until(() -> "都在搜“星际远征”".contentEquals(banner.getCurrentText()));
        banner.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("星际远征", intent.getStringExtra("gameName"));
    }

    @Test
    public void headerShortcutsOpenTheirScreens() {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        MainActivity activity = openHome();
        ((SViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(0);
        // Parallel arrays: clicking ids[i] is expected to open screens[i].
        int[] ids = {R.id.iv_tj_downManager, R.id.ll_rank, R.id.ll_trailer};
        Class<?>[] screens = {DownloadManagerActivity.class, NewGameActivity.class, NewGameTrailerActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Skips other intents started meanwhile until the expected screen appears. If none
            // matches, intent ends up null and the assertion below throws.
            while (intent != null && !intent.getComponent().getClassName().equals(screens[i].getName())) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // Messages open after the login check answers.
        activity.findViewById(R.id.iv_tj_msg).performClick();
        // Peeks rather than pops, since the message screen only opens once the login check has
        // answered.
        Await.until(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MessageNewActivity.class.getName());
        });
    }

    @Test
    public void unreadBadgeFollowsTheCount() {
        MainActivity activity = openHome();
        TextView badge = activity.findViewById(R.id.has_msg_tip);
        // Counts 5, 120 and 0 give the badge text "5", the text "120+", and a hidden badge in that
        // order.
        EventBus.getDefault().post(new MessageCountUpdateEvent(false, 5, 0));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        EventBus.getDefault().post(new MessageCountUpdateEvent(false, 120, 0));
        assertEquals("120+", badge.getText().toString());
        EventBus.getDefault().post(new MessageCountUpdateEvent(false, 0, 0));
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** Back on the home tab after login, a returning user's gifts pop up (score and coupon). */
    @Test
    public void returningUserPopupOnComingBackHome() {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // Gives user 1001 a returning-user entry: 30 days, with gifts of score 100 and coupon 2,
        // vip and monthlyCard 0. The popup's list then holds 2 rows, one per nonzero gift.
        Store.area("areaA").getAsJsonObject("userReturn").add("1001",
                JsonParser.parseString("{\"days\":30,\"gift\":{\"score\":100,\"vip\":0,\"monthlyCard\":0,\"coupon\":2}}"));
        MainActivity activity = openHome();
        // Leaves the home tab so that coming back to it with the flags set is what triggers the
        // popup.
        activity.findViewById(R.id.rl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SdkConstant.dialog_checkLogin = true;
        SdkConstant.isShowReturnGiftDialog = true;
        activity.findViewById(R.id.rl_tab_main).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rlv_welfare) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rlv_welfare)).getAdapter().getItemCount());
    }

    /** On a mourning day with 新游 hidden, the home page sets up its three tabs. */
    @Test
    public void mourningDayWithFewerThanFourTabs() {
        // isMourningDay is not reset by tearDown, so this test clears it in its own finally block;
        // module 1 is restored by tearDown.
        SdkConstant.isMourningDay = true;
        AppModuleConfig.instance().setConfig(1, Collections.singletonList(AppModuleConfig.ActionConfig.NEW_GAME));
        try {
            MainActivity activity = openHome();
            assertEquals(3, ((SViewPager) activity.findViewById(R.id.vp_home)).getAdapter().getCount());
        } finally {
            SdkConstant.isMourningDay = false;
        }
    }
}
