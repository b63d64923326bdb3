/*
 * Exercises GameDetailActivity against StandInServer with user 1001 logged in, editing Store's
 * areaA data directly to shape each game and reading it back to check what the page wrote. open
 * builds the activity through a kept ActivityController and waits for the load view to disappear,
 * which marks the detail as bound. tearDown runs that controller down and zeroes the static click
 * guard so the next test starts clear. Tests then click through dialogs, popups and started
 * intents, using Await.until wherever a server reply arrives asynchronously, and re-measure lists
 * before reading their holders.
 */
package com.quasanex.app.huov7.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.ui.CommentOfReplyListActivity;
import com.quasanex.app.huov7.comment.ui.CommentOnActivity;
import com.quasanex.app.huov7.down.TasksManager;
import com.quasanex.app.huov7.rebate.ui.RebateActivity;
import com.quasanex.app.huov7.view.LoadStatusView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's detail from a game row: the page and its tabs, favourite, reservation, reviews, download, activities. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {
    /**
     * Holds only the most recent open; tearDown, and the favourite test's reopen, run it down.
     */
    private ActivityController<GameDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    private static JsonObject game(String id) {
        // Tests set properties on this object before open to reshape the game the page loads, such
        // as isRelease 0 for a trailer.
        return Store.find(Store.list("areaA", "details"), "gameid", id);
    }

    private GameDetailActivity open(String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("gameId", gameId);
        controller = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        GameDetailActivity activity = controller.get();
        LoadStatusView loadview = activity.findViewById(R.id.loadview);
        // The load view going to GONE is the signal that the detail reply has been bound.
        Await.until(() -> loadview.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Keeps areaA comments whose topic_id equals gameId, in Store order; the result is empty when
     * none match.
     */
    private static java.util.List<JsonObject> comments(String gameId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : Store.list("areaA", "comments")) {
            if (gameId.equals(e.getAsJsonObject().get("topic_id").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Joins the tab titles with single spaces and trims the trailing one, so three tabs read as
     * "详情 评价 活动".
     */
    private static String tabs(GameDetailActivity activity) {
        SlidingTabLayout tabs = activity.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTitleView(i).getText()).append(' ');
        return titles.toString().trim();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clearClickGuard() throws Exception {
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The fast-click guard is static and a page's subscribers stay on the bus until it is destroyed: each test starts clear. */
    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        // Pause, stop and destroy run in order; controller is null only when no page was opened.
        if (controller != null) controller.pause().stop().destroy();
        clearClickGuard();
    }

    @Test
    public void releasedGameShowsItsInfoUnderThreeTabs() {
        GameDetailActivity activity = open("2");
        assertEquals("详情 评价 活动", tabs(activity));
        // The name view's id comes from another package's R class, so it is written out in full.
        assertEquals("仙侠奇缘", text(activity, com.adxyz11.xyzapp.R.id.tv_game_name));
        assertEquals("厂商信息：示例游戏公司", text(activity, R.id.tv_company_name));
        RecyclerView like = activity.findViewById(R.id.recycler_like);
        // the other games, not the one viewed
        Await.until(() -> like.getAdapter().getItemCount() == Store.list("areaA", "details").size() - 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gameDetailDownView).getVisibility());
    }

    @Test
    public void trailerGameHasTwoTabsAndTheReservationBar() {
        // isRelease 0 makes game 3 a trailer before open.
        game("3").addProperty("isRelease", 0);
        GameDetailActivity activity = open("3");
        assertEquals("详情 活动", tabs(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.gameDetailDownView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_reservation_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_reservation_count_container).getVisibility());
        // 10 is game 3's prebookCount in Store, the same count the reservation test raises to 11
        // and lowers again.
        assertEquals("10", text(activity, R.id.tv_reservation_count));
    }

    @Test
    public void introDialogShowsTheLaunchWelfareThenTheVipPrices() {
        GameDetailActivity activity = open("2");
        // The intro dialog opens on the welfare part; tapping the VIP price title swaps which
        // container is visible.
        activity.findViewById(R.id.ll_game_introduce_title).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals("上线送648", ((TextView) intro.findViewById(R.id.tv_game_welfare)).getText().toString());
        intro.findViewById(R.id.tv_vip_price).performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll_vip_price_container).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.ll_online_welfare_container).getVisibility());
    }

    @Test
    public void serverListSetsAndCancelsAReminderForTheNextServer() {
        // The test calendar provider and the granted calendar permissions let the reminder go
        // through without a permission prompt.
        CalendarTestProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        GameDetailActivity activity = open("2");
        activity.findViewById(R.id.rl_start_server_container).performClick();
        Dialog servers = ShadowDialog.getLatestDialog();
        RecyclerView list = servers.findViewById(R.id.rlv_start_server_list);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // Laid out so both holders exist; row 0 has no remind button, so row 1 is the server the
        // reminder is set on.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        TextView remind = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_remind);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remind).getVisibility());
        remind.performClick();
        assertEquals("添加成功，开服前5分钟会收到提醒", ShadowToast.getTextOfLatestToast());
        // Laid out again so the rebound holder shows the changed label before it is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        assertEquals("取消提醒", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_remind)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_remind).performClick();
        assertEquals("取消提醒成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteToggleAddsThenRemoves() throws Exception {
        GameDetailActivity activity = open("2");
        // Each click sends a request, and the toast text tells which way the toggle went.
        activity.findViewById(R.id.ll_favorite_container).performClick();
        Await.until(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonArray fav = Store.area("areaA").getAsJsonObject("favourites").getAsJsonArray("1001");
        assertTrue(fav.contains(new JsonPrimitive("2")));

        activity.findViewById(R.id.ll_favorite_container).performClick();
        Await.until(() -> "取消收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, fav.size());

        // a favourite is shown as one when the page opens again
        activity.findViewById(R.id.ll_favorite_container).performClick();
        Await.until(() -> fav.size() == 1);
        // The first page is destroyed before reopening, so only the new page reacts; its first
        // click removing the favourite shows it opened already favourited.
        controller.pause().stop().destroy();
        open("2").findViewById(R.id.ll_favorite_container).performClick();
        Await.until(() -> "取消收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void reservationAsksForTheCalendarThenCountsOneUpAndDown() throws Exception {
        CalendarTestProvider.install();
        game("3").addProperty("isRelease", 0);
        GameDetailActivity activity = open("3");
        activity.findViewById(R.id.ll_reservation_container).performClick();
        // Without calendar permission, the click shows a dialog that asks first; permissions are
        // granted before its positive button is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits on Store's prebookCount and then checks that the page shows the same
        // number; the second click cancels without asking again.
        Await.until(() -> game("3").get("prebookCount").getAsInt() == 11);
        assertEquals("11", text(activity, R.id.tv_reservation_count));
        assertEquals("取消预约", text(activity, R.id.tv_reservation));

        activity.findViewById(R.id.ll_reservation_container).performClick();
        Await.until(() -> game("3").get("prebookCount").getAsInt() == 10);
        assertEquals("10", text(activity, R.id.tv_reservation_count));
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeReviewOpensTheEditorOnlyWhenAllowed() throws Exception {
        GameDetailActivity activity = open("2");
        activity.findViewById(R.id.ll_comment_on_container).performClick();
        // The editor starts after a server reply, so the wait only peeks and leaves the intent for
        // getNextStartedActivity to take.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentOnActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("2", editor.getStringExtra("gameId"));
        CommentOnActivity write = Robolectric.buildActivity(CommentOnActivity.class, editor).setup().get();
        ((TextView) write.findViewById(R.id.et_content)).setText("好玩");
        write.findViewById(R.id.tv_commit).performClick();
        // The editor finishing, followed by game 2 having one comment in Store, shows the review
        // was stored.
        Await.until(write::isFinishing);
        assertEquals(1, comments("2").size());

        // After logout the guard is cleared again so the tap counts; the page must refuse with a
        // toast and start nothing.
        LoginControl.clearLogin();
        clearClickGuard();
        activity.findViewById(R.id.ll_comment_on_container).performClick();
        Await.until(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void replyToAHotCommentIsKeptAndOpensItsReplies() {
        GameDetailActivity activity = open("1");
        RecyclerView hot = activity.findViewById(R.id.rcy_hot_comment);
        // Game 1 has one hot comment, and the reply box is the application's latest PopupWindow.
        Await.until(() -> hot.getAdapter().getItemCount() == 1);
        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 1000);
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) pop.getContentView().findViewById(R.id.et_content)).setText("同感");
        pop.getContentView().findViewById(R.id.tv_send).performClick();
        // Sending opens the reply list once the server answers, and the first stored reply carries
        // the typed text.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CommentOfReplyListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("同感", Store.list("areaA", "replies").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void couponDownloadOnATrailerSaysComingSoon() throws Exception {
        game("3").addProperty("isRelease", 0);
        GameDetailActivity activity = open("3");
        activity.findViewById(R.id.ll_coupon_container).performClick();
        // The coupon page is built from the intent the detail page started, so it opens for game
        // 3.
        GameCouponActivity coupons = Robolectric.buildActivity(GameCouponActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rlv_coupons);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        clearClickGuard();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_container).performClick();
        // no small account of this game: the dialog offers the download
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip) != null);
        clearClickGuard();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("敬请期待新游开放", ShadowToast.getTextOfLatestToast());
        // For a trailer, confirming only shows the toast and registers no task for game 3.
        assertEquals(null, TasksManager.getInstance().getTask("3"));
    }

    @Test
    public void activitiesTabListsThreeThenAllAndOpensTheRebateApplication() {
        // rebateGivenType 1 in game 2's rebate params yields the manual apply label checked below.
        game("2").getAsJsonObject("rebateParam").addProperty("rebateGivenType", 1);
        GameDetailActivity activity = open("2");
        ((SlidingTabLayout) activity.findViewById(R.id.tablayout)).setCurrentTab(2);
        // Idled after switching to the third tab so that its list is attached.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rlv_game_activities);
        // The tab shows three activities at first; see-all expands it to all four and changes its
        // own label.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.ll_sell_all_container).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("收起", text(activity, R.id.tv_sell_all));
        assertEquals("手动申请", text(activity, R.id.tv_apply));
        // Idled so the expanded rows are bound before the rebate tap.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_rebate_apply).performClick();
        assertEquals(RebateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A game with screenshots and no video: a screenshot opens the viewer at itself. */
    @Test
    public void aScreenshotOfAGameWithoutVideoOpensAtItself() {
        // Two screenshots and no video for game 1, so strip positions match the images one to one.
        JsonArray images = new JsonArray();
        images.add("http://127.0.0.1/pic/s1.png");
        images.add("http://127.0.0.1/pic/s2.png");
        game("1").add("image", images);
        GameDetailActivity activity = open("1");
        RecyclerView strip = activity.findViewById(R.id.rcy_game_imgs);
        Await.until(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2);
        // Exact 1080 by 600 specs give the strip a size, so holders exist for both positions.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 600);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameMediaResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the tapped index, 1; -1 would mean the extra was missing.
        assertEquals(1, next.getIntExtra("position", -1));
    }
}
