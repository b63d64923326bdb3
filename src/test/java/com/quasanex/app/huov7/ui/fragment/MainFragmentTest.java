/*
 * Robolectric tests that open the home screen with HomeFragmentTest.openHome and check what the
 * recommend feed renders, which requests it sends to the StandInServer, and which screens its taps
 * start. Before opening home, each test writes JSON answers into the "static" object of
 * Store.area("areaA"), keyed by request path, so the first load already sees them. The helpers
 * feed, row, started and fragment find the list, lay it out so rows exist, skip unrelated started
 * intents and reach the MainFragment on page 1. setUp starts the server for every test. tearDown
 * drains the main looper and resets the static click time, the weal flag and the login, so one
 * test's state does not reach the next.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.SdkConstant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liang530.control.LoginControl;
import com.liang530.log.SP;
import com.liang530.views.viewpager.SViewPager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.activitesGiftBag.ui.ActivitesGiftBagActivity;
import com.quasanex.app.huov7.model.HuodongNoticeBean;
import com.quasanex.app.huov7.model.MainKingKongResultBean;
import com.quasanex.app.huov7.model.MainOnePushGameBean;
import com.quasanex.app.huov7.model.MainPopularListResultBean;
import com.quasanex.app.huov7.model.MainPushVideoReleaseDataBean;
import com.quasanex.app.huov7.model.MainRecommendListResultBean;
import com.quasanex.app.huov7.model.MainWeekHotListResultBean;
import com.quasanex.app.huov7.model.SpetialActivitesTitleBean;
import com.quasanex.app.huov7.model.TjAdTop;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.SpecialActivitiesActivity;
import com.quasanex.app.huov7.ui.WealActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 推荐 sub-tab of home: the feed, its reload rules, the floating icons and the activity popups. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * The ten request paths a full feed load sends, matched exactly as the server records them.
     * Tests compare them with containsAll against StandInServer.received() to tell a full reload
     * from a retry of only the failed modules.
     */
    private static final List<String> MODULES = Arrays.asList("homepage/bannerList", "homepage/customList",
            "activity/placeholderActivity", "homepage/singleRecommend", "homepage/fineGameList", "homepage/weekRankList",
            "homepage/hotRecommendList", "Homepage/mainTopic", "homepage/pushRecommend/1", "homepage/pushRecommend/2");

    @Before
    public void setUp() throws Exception {
        // Started before each test, so every request the test causes is recorded.
        StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        // Posted work such as click handlers and dialog callbacks runs first, so nothing queued
        // runs after the statics below are reset.
        shadowOf(Looper.getMainLooper()).idle();
        // CommonUtil keeps the time of the last accepted click in a static field. The
        // floating-icons test has to clear it between two taps, so without this reset the next
        // test's first tap could be dropped as too soon after this test's last one.
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // floatingIconsOpenFirstRechargeAndTaskHall sets this to 1 to show the first-recharge
        // icon.
        SdkConstant.isShowWeal = 0;
        // Drops the login that activityPopupsWithDontShowToday saves, so the next test starts
        // logged out.
        LoginControl.clearLogin();
    }

    /**
     * Per-path answers of the server. Adding a key sets that path's answer. Removing one makes
     * that module's request fail, as the reload test does with the week ranking.
     */
    private static JsonObject data() {
        return Store.area("areaA").getAsJsonObject("static");
    }

    private static RecyclerView feed(MainActivity activity) {
        // The feed view is created asynchronously, so the test waits for it before waiting for its
        // adapter.
        Await.until(() -> activity.findViewById(R.id.recy_main_tj) != null);
        RecyclerView list = activity.findViewById(R.id.recy_main_tj);
        // Six items means the feed has started to fill. Callers that need the complete feed wait
        // again for an exact count or item type.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 6);
        return list;
    }

    /**
     * Asks the pager adapter for item 1, the recommend page, to get its MainFragment so tests can
     * call onRefresh and set its fields.
     */
    private static MainFragment fragment(MainActivity activity) {
        return (MainFragment) ((SViewPager) activity.findViewById(R.id.vp_home)).getAdapter().instantiateItem(
                (SViewPager) activity.findViewById(R.id.vp_home), 1);
    }

    /** The started screen of the given class (other screens started meanwhile are skipped). */
    private static Intent started(MainActivity activity, Class<?> screen) {
        // Each poll checks the head of the started-intent queue. If it is for another screen it is
        // taken off and dropped, and a later poll looks at the next one. For a queue of login, web
        // and then topic screens, the first two are dropped and the poll ends once the topic
        // intent is at the head.
        Await.until(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(screen.getName())) shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        // The matching intent is still at the head of the queue, so it is removed here and
        // returned.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row at position, the list laid out tall enough to hold every row. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 1080 by 20000 box is tall enough for every feed row to be laid out.
        // findViewHolderForAdapterPosition returns null for rows that were not laid out, so a
        // screen-height box would leave the lower rows without a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void feedShowsItsModulesInOrderAndOpensTheirScreens() {
        // One announcement entry for the feed's notice module. It has an empty image and needs
        // login.
        data().add("activity/placeholderActivity", JsonParser.parseString(
                "{\"id\":3,\"list\":[{\"id\":1,\"image\":\"\",\"target_url_type\":\"1\",\"target_url\":\"http://127.0.0.1/h\",\"login_require\":1}]}"));
        // One push-video game for the first push module. It keeps the second push module in the
        // item order asserted below.
        data().add("homepage/pushRecommend/1", JsonParser.parseString(
                "[{\"gameId\":\"2\",\"name\":\"仙侠奇缘\",\"videoUrl\":\"http://127.0.0.1/v1.mp4\",\"videoCoverImage\":\"\",\"icon\":\"\",\"gameClassifyList\":[\"角色\"]}]"));
        MainActivity activity = HomeFragmentTest.openHome();
        RecyclerView list = feed(activity);
        // Eleven is the full feed once both seeded modules and the built-in rows are in. The
        // earlier wait only guaranteed six.
        Await.until(() -> list.getAdapter().getItemCount() == 11);
        // Each item's class shows which module it came from, so comparing the class list checks
        // both the presence and the order of the modules.
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        List<Class<?>> order = new ArrayList<>();
        for (Object o : items) order.add(o.getClass());
        assertEquals(Arrays.asList(TjAdTop.class, MainKingKongResultBean.class, MainOnePushGameBean.class,
                HuodongNoticeBean.class, com.quasanex.app.huov7.model.SplitLine.class, MainRecommendListResultBean.class,
                SpetialActivitesTitleBean.class, MainWeekHotListResultBean.class, MainPushVideoReleaseDataBean.class,
                MainPopularListResultBean.class, MainPushVideoReleaseDataBean.class), order);

        // King-kong row: the built-in 送648 entry and a server entry (a web page).
        RecyclerView kingKong = row(list, 1).itemView.findViewById(R.id.rl_list);
        // Position 0 of the king-kong row is the built-in gift-bag entry. Its icon view is tapped,
        // not the whole cell.
        kingKong.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon).performClick();
        started(activity, ActivitesGiftBagActivity.class);
        // Position 1 is the first server entry. Its page URL is passed in the "url" extra of the
        // web screen.
        kingKong.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = started(activity, HuodongWebActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/web/rebate"));

        // A topic card opens the topic once the server says it is online.
        RecyclerView topics = row(list, 6).itemView.findViewById(R.id.recyclerView);
        // Row 6 is the topic title module in the order asserted above. Its first card is tapped,
        // and the server's default topic check lets it open.
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent topic = started(activity, SpecialActivitiesActivity.class);
        // The topic's background colour comes from the server data and is passed through as a
        // string extra.
        assertEquals("#FF3366", topic.getStringExtra("backgroundColor"));
    }

    /** Within five minutes a refresh retries only the failed modules; after five, or on login, all ten reload. */
    @Test
    public void fullReloadAfterFiveMinutesOtherwiseOnlyFailedModules() throws Exception {
        // With the week ranking removed, its module fails on the first load while the other nine
        // succeed. remove returns the old answer so it can be put back.
        JsonElement weekRank = data().remove("homepage/weekRankList");
        MainActivity activity = HomeFragmentTest.openHome();
        feed(activity);
        // A failed module is still requested, so all ten paths appear.
        Await.until(() -> StandInServer.received().containsAll(MODULES));
        MainFragment fragment = fragment(activity);
        // Restored before the refresh, so the retry succeeds and the week-hot item can appear.
        data().add("homepage/weekRankList", weekRank);
        StandInServer.received().clear();
        // The refresh comes within five minutes of the first load, so only the failed module is
        // requested again.
        fragment.onRefresh();
        Await.until(() -> StandInServer.received().contains("homepage/weekRankList"));
        // Idling lets the refresh finish its dispatch on the main thread. A banner request would
        // show up by now if the refresh had reloaded everything.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StandInServer.received().contains("homepage/bannerList"));
        // The retried module's item is added to the live feed, not only requested.
        Await.until(() -> ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.recy_main_tj)).getAdapter())
                .getItems().stream().anyMatch(o -> o instanceof MainWeekHotListResultBean));

        // Moving lastRefreshTime five minutes back means the gap is at least five minutes when
        // onRefresh runs, which switches to a full reload.
        java.lang.reflect.Field last = MainFragment.class.getDeclaredField("lastRefreshTime");
        last.setAccessible(true);
        last.setLong(fragment, System.currentTimeMillis() - 5 * 60 * 1000);
        StandInServer.received().clear();
        fragment.onRefresh();
        Await.until(() -> StandInServer.received().containsAll(MODULES));

        StandInServer.received().clear();
        // A login-success event on EventBus reloads all ten modules, whatever the time since the
        // last refresh.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.quasanex.app.huov7.ui.LoginActivityV1.LOGIN_SUCCESS);
        Await.until(() -> StandInServer.received().containsAll(MODULES));
    }

    @Test
    public void floatingIconsOpenFirstRechargeAndTaskHall() {
        // A value of 1 makes the first-recharge icon visible. videoUrl is what its screen gets as
        // the "url" extra.
        SdkConstant.isShowWeal = 1;
        SdkConstant.videoUrl = "http://127.0.0.1/weal.mp4";
        MainActivity activity = HomeFragmentTest.openHome();
        feed(activity);
        View firstRecharge = activity.findViewById(R.id.iv_first_recharge);
        Await.until(() -> firstRecharge.getVisibility() == View.VISIBLE);
        firstRecharge.performClick();
        assertEquals("http://127.0.0.1/weal.mp4", started(activity, WealActivity.class).getStringExtra("url"));
        // The click time of the first-recharge tap is cleared, or the task-hall tap right after it
        // would be dropped. The reflection is wrapped because this test method does not declare
        // checked exceptions.
        java.lang.reflect.Field last;
        try {
            last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Lets the first tap's posted work finish before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_box).performClick();
        started(activity, TaskHallMainActivity.class);
    }

    /** Announcement popups one after another; one ticked "don't show today" is skipped on the next start, its neighbour id not. */
    @Test
    public void activityPopupsWithDontShowToday() {
        // The user is logged in before home opens. Both popups below have login_require 1.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // idString holds the ids ticked "don't show today". Emptying it makes both popups show on
        // the first start.
        SP.putString("idString", "").commit();
        // Two popups, id 12 then id 1. Target type "4" opens a game detail whose id is target_url,
        // so the second popup leads to gameId "1".
        data().add("activity/popupActivityV2", JsonParser.parseString(
                "[{\"id\":12,\"image\":\"\",\"login_require\":1,\"target_url_type\":\"4\",\"target_url\":\"2\"},"
                        + "{\"id\":1,\"image\":\"\",\"login_require\":1,\"target_url_type\":\"4\",\"target_url\":\"1\"}]"));
        MainActivity activity = HomeFragmentTest.openHome();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_huodong) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        // Ticking stores the popup's id with a leading minus, so id 12 becomes "-12".
        first.findViewById(R.id.ll_check).performClick();
        assertEquals("-12", SP.getString("idString", ""));
        // Closing the first popup shows the next one in a new dialog.
        first.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.iv_huodong).performClick();
        assertEquals("1", started(activity, GameDetailActivity.class).getStringExtra("gameId"));

        // Clears the recorded dialogs, so the count below covers only the second start.
        ShadowDialog.reset();
        // The second start in the same test keeps the SharedPreferences written above.
        MainActivity again = HomeFragmentTest.openHome();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_huodong) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only one popup dialog is shown on the second start: id 12 is skipped and id 1 is not.
        // "1" appears inside "-12", so this also shows the skip does not match ids by substring.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.iv_huodong) != null).count());
    }

    /** On Wi-Fi, once scrolling stops, the fully visible push-video row plays in the shared muted player; a tap opens the detail, which plays on from the progress kept. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void pushVideoPlaysOnWifiAndItsDetailKeepsTheProgress() {
        // A single push video, so the first push-video row in the feed plays this URL.
        data().add("homepage/pushRecommend/1", JsonParser.parseString(
                "[{\"gameId\":\"2\",\"name\":\"仙侠奇缘\",\"videoUrl\":\"http://127.0.0.1/v1.mp4\",\"videoCoverImage\":\"\",\"icon\":\"\"}]"));
        // Robolectric's connectivity shadow reports a connected Wi-Fi network. Per the test's
        // description, playback in the feed happens only on Wi-Fi.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The shared player starts muted, which the assertion below checks.
        SdkConstant.isMute = true;
        MainActivity activity = HomeFragmentTest.openHome();
        RecyclerView list = feed(activity);
        Await.until(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(o -> o instanceof MainPushVideoReleaseDataBean));
        int pos = 0;
        while (!(((MultiTypeAdapter) list.getAdapter()).getItems().get(pos) instanceof MainPushVideoReleaseDataBean)) pos++;
        final int videoPos = pos;
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(videoPos, 0);
        // Measuring and laying out again at the current size applies the pending scroll, so the
        // row gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // A scroll that settles: the feed looks for a video to play once scrolling stops.
        list.smoothScrollBy(0, 1);
        // Stopping the one-pixel smooth scroll moves the list back to idle, which is when the feed
        // picks a video to play.
        list.stopScroll();
        android.widget.FrameLayout box = list.findViewHolderForAdapterPosition(videoPos).itemView.findViewById(R.id.fl_video_container);
        com.quasanex.app.huov7.view.MainVideoView player = null;
        // The shared player is added as a child of the row's container, so the container's
        // children are searched for it. player stays null if it was not added.
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof com.quasanex.app.huov7.view.MainVideoView) player = (com.quasanex.app.huov7.view.MainVideoView) box.getChildAt(i);
        }
        assertTrue(player != null && player.isPlaying() && player.isMute());
        assertEquals("http://127.0.0.1/v1.mp4", player.getCurUrl());

        // The position is moved to 4000 ms, so the progress saved on leaving can be checked.
        player.seekTo(4000);
        list.findViewHolderForAdapterPosition(videoPos).itemView.performClick();
        Intent detail = started(activity, GameDetailActivity.class);
        assertEquals("2", detail.getStringExtra("gameId"));
        assertEquals("http://127.0.0.1/v1.mp4", detail.getStringExtra("videoUrl"));
        // The tap stores the feed player's position under the video URL in the player library's
        // progress manager.
        assertEquals(4000, com.dueeeke.videoplayer.player.VideoViewManager.getConfig().mProgressManager.getSavedProgress("http://127.0.0.1/v1.mp4"));

        // the detail's player picks the video up where the feed left it
        Store.find(Store.list("areaA", "details"), "gameid", "2").addProperty("videoUrl", "http://127.0.0.1/v1.mp4");
        // Uptime when the detail opens, the upper bound for how far playback could have moved.
        long opened = android.os.SystemClock.uptimeMillis();
        GameDetailActivity page = org.robolectric.Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        GameDetailFragment[] info = new GameDetailFragment[1];
        Await.until(() -> {
            // Each poll advances the main looper by 100 ms, so the detail's fragments attach and
            // its player can start.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof GameDetailFragment) info[0] = (GameDetailFragment) f;
            }
            return info[0] != null && info[0].getMainVideoView() != null && info[0].getMainVideoView().isPlaying();
        });
        assertEquals("http://127.0.0.1/v1.mp4", info[0].getMainVideoView().getCurUrl());
        long position = info[0].getMainVideoView().getCurrentPosition();
        // Playback resumes at the saved 4000 ms and runs for no more than the uptime since
        // opening. For example, after 300 ms the position must lie between 4000 and 4300.
        assertTrue(position >= 4000 && position <= 4000 + android.os.SystemClock.uptimeMillis() - opened);
    }

    /** A topic the server reports offline is not opened: a notice, and the whole feed reloads at once. */
    @Test
    public void offlineTopicReloadsTheFeed() {
        MainActivity activity = HomeFragmentTest.openHome();
        RecyclerView list = feed(activity);
        // The test waits for the topic module itself, not only six items.
        Await.until(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(o -> o instanceof SpetialActivitesTitleBean));
        // Status 0 from the topic check marks the topic offline. It is set after the feed loads
        // because the check is made on tap.
        data().add("specialTopic/checkMainTopic", JsonParser.parseString("{\"status\":0}"));
        int topic = 0;
        while (!(((MultiTypeAdapter) list.getAdapter()).getItems().get(topic) instanceof SpetialActivitesTitleBean)) topic++;
        RecyclerView topics = row(list, topic).itemView.findViewById(R.id.recyclerView);
        // Clearing makes the wait below prove the tap caused a new full load.
        StandInServer.received().clear();
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The notice text the feed shows for a deleted topic.
        Await.until(() -> "此专题已删除，系统将自动刷新首页".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        Await.until(() -> StandInServer.received().containsAll(MODULES));
        // No topic screen, and no other screen, was started.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
