package com.quasanex.app.huov7.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.SdkConstant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liang530.control.LoginControl;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.coupon.ui.CouponActivity;
import com.quasanex.app.huov7.feedback.ui.HelpAndFeedbackActivity;
import com.quasanex.app.huov7.honor_vip.ui.HonorVipCenterActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.monthcard.ui.MonthCardActivity;
import com.quasanex.app.huov7.pay.ChargeActivityForWap;
import com.quasanex.app.huov7.share.ui.MakeMoneyActivity;
import com.quasanex.app.huov7.snatchtreasure.ui.SnatchTreasureMainActivity;
import com.quasanex.app.huov7.task.ui.ScoreMallNewActivity;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.ui.AccountManageActivity;
import com.quasanex.app.huov7.ui.Benefit_redemption_Activity;
import com.quasanex.app.huov7.ui.CommentFragmentActivity;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.HuodongWebActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.MessageNewActivity;
import com.quasanex.app.huov7.ui.MineGiftCouponListActivityNew;
import com.quasanex.app.huov7.ui.MyFavoriteActivity;
import com.quasanex.app.huov7.ui.NewScoreBillActivity;
import com.quasanex.app.huov7.ui.RebateMoneyNewActivity;
import com.quasanex.app.huov7.ui.SettingActivity;
import com.quasanex.app.huov7.ui.SigninNewActivity;
import com.quasanex.app.huov7.ui.StartServerNewActivity;
import com.quasanex.app.huov7.ui.TikTokFollowActivity;
import com.quasanex.app.huov7.ui.WelfareCoinBillsActivity;
import com.quasanex.app.huov7.updata.UpDataService;
import com.quasanex.app.huov7.vip.ui.VipCenterNewActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab of a logged-in user: the profile, its entries, the ad banner, the popups and the channel line. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    /**
     * Set by openMineTab; tap, walk and the assertions all find their views through it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    private static JsonObject stand(String path, String json) {
        // Replaces the JSON held for the path in the static section of area areaA. The banner test
        // uses this to change what the page's next fetch of that path returns.
        Store.area("areaA").getAsJsonObject("static").add(path, JsonParser.parseString(json));
        return null;
    }

    private UserCenterFragment openMineTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the pages are set up (on page 0) once the tab icons' answer is in; the tap goes after that
        Await.until(() -> ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.main_vp)).getAdapter() != null);
        activity.findViewById(R.id.rl_tab_mine).performClick();
        Await.until(() -> activity.findViewById(R.id.tv_nickName) != null);
        TextView nickname = activity.findViewById(R.id.tv_nickName);
        // The nickname switching to 玩家1001 marks the profile reply as applied, so callers can then
        // read the other profile fields.
        Await.until(() -> "玩家1001".equals(nickname.getText().toString()));
        // The fragment is found by type among the activity's fragments, so that tests can call its
        // methods, such as onRefresh.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) return (UserCenterFragment) f;
        }
        throw new AssertionError("no user centre");
    }

    /** The fast-click guard and ButterKnife's click debounce are static: the next test starts with both clear. */
    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Taps the view and returns the screen it starts (after the login check, if any). */
    private Intent tap(View view) throws Exception {
        // Clears the static click guard so this tap isn't dropped for following the previous one
        // too closely. The loop then empties Robolectric's queue of started activities, so the
        // wait below can only see the start caused by this tap.
        tearDown();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        view.performClick();
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private void walk(int[] ids, Class<?>[] screens) throws Exception {
        for (int i = 0; i < ids.length; i++) {
            // ids and screens are paired by index, so both arrays must be the same length and in
            // the same order.
            Intent intent = tap(activity.findViewById(ids[i]));
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building the started screen with the tap's intent runs its creation, so a screen
            // that can't start from that intent fails the test.
            Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup();
        }
    }

    /** The profile; the message badge caps at 99+. */
    @Test
    public void loggedInShowsTheProfile() {
        // The user's stored record gets 150 unread messages, which is more than the badge shows as
        // a number.
        Store.find(Store.list("user", "users"), "id", "1001").addProperty("newmsg", 150);
        openMineTab();
        TextView badge = activity.findViewById(R.id.tv_msg_count);
        // 150 is over 99, so the badge shows the capped text 99+ instead of the count.
        Await.until(() -> "99+".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("账号：13800000001", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("2张可用", ((TextView) activity.findViewById(R.id.tv_coupon_count)).getText().toString());
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_my_score)).getText().toString());
        // the user's honor level and the growth still needed; the user has tasks left and rebates to apply for
        TextView next = activity.findViewById(R.id.tv_next_level);
        // The honor data shows up after the nickname, hence this second wait.
        Await.until(() -> "还需要320成长值可升下级".equals(next.getText().toString()));
        assertEquals("荣誉会员V1", ((TextView) activity.findViewById(R.id.gt_honor_level)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_task_status).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_backmoney_status).getVisibility());
    }

    @Test
    public void loginGatedEntriesOpenTheirScreens() throws Exception {
        openMineTab();
        walk(new int[]{R.id.riv_head_img, R.id.ll_basic_data_container, R.id.rl_msg_container, R.id.rl_daily_singin,
                        R.id.ll_recharge, R.id.ll_gift_bag_container, R.id.ll_recharge_record_container, R.id.ll_favorite_container,
                        R.id.ll_coupon_center_container, R.id.ll_welfare_coin_tip, R.id.ll_rebate_container, R.id.iv_tiktok},
                new Class<?>[]{AccountManageActivity.class, AccountManageActivity.class, MessageNewActivity.class,
                        SigninNewActivity.class, ChargeActivityForWap.class, MineGiftCouponListActivityNew.class,
                        NewScoreBillActivity.class, MyFavoriteActivity.class, CouponActivity.class, WelfareCoinBillsActivity.class,
                        RebateMoneyNewActivity.class, TikTokFollowActivity.class});
        // walk checks only the screen class, so the recharge entry is tapped again to read the URL
        // and title it passes.
        Intent recharge = tap(activity.findViewById(R.id.ll_recharge));
        assertEquals(AppApi.getUrl("user/ptb/add"), recharge.getStringExtra("url"));
        assertEquals("平台币充值", recharge.getStringExtra("title"));
    }

    @Test
    public void directEntriesOpenTheirScreens() throws Exception {
        openMineTab();
        walk(new int[]{R.id.rl_setting_container, R.id.ll_score_mall, R.id.ll_activity_center_container, R.id.ll_task_hall_container,
                        R.id.ll_snatch_treasure_container, R.id.ll_help_and_feedback_container, R.id.ll_open_server_container,
                        R.id.ll_honor_vip_container, R.id.ll_vip_container, R.id.ll_monthcard_container, R.id.ll_earn_coin_container,
                        R.id.ll_zyx_benefit_redemption},
                new Class<?>[]{SettingActivity.class, ScoreMallNewActivity.class, CommentFragmentActivity.class,
                        TaskHallMainActivity.class, SnatchTreasureMainActivity.class, HelpAndFeedbackActivity.class,
                        StartServerNewActivity.class, HonorVipCenterActivity.class, VipCenterNewActivity.class,
                        MonthCardActivity.class, MakeMoneyActivity.class, Benefit_redemption_Activity.class});
    }

    /** The start-up reply's flag shows the 积分夺宝 entry. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.quasanex.app.huov7.HostServices.class)
    public void startupFlagShowsTheSnatchTreasureEntry() {
        // The flag starts at 0 so the wait below can only pass once the service's start-up reply
        // has set it to 1. The finally block puts it back for later tests.
        SdkConstant.isShowSnatchTreasure = 0;
        try {
            // UpDataService is started by hand because the page must see the start-up reply's flag
            // before it is built. The HostServices shadow is configured on this method.
            org.robolectric.RuntimeEnvironment.getApplication().startService(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), UpDataService.class));
            Await.until(() -> SdkConstant.isShowSnatchTreasure == 1);
            openMineTab();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_snatch_treasure_container).getVisibility());
        } finally {
            SdkConstant.isShowSnatchTreasure = 0;
        }
    }

    @Test
    public void adBannerIsAStaticImageForOneItemAndTurnsForMore() throws Exception {
        // Stands a single banner item of target type 4, which the tap below expects to open the
        // game detail screen. The wait after opening checks both views together, because an
        // earlier reply of the page may still be applied after this one.
        stand("activity/placeholderActivity", "{\"id\":1,\"list\":[{\"id\":7,\"image\":\"\",\"target_url_type\":\"4\",\"target_url\":\"2\",\"login_require\":1}]}");
        UserCenterFragment fragment = openMineTab();
        View image = activity.findViewById(R.id.iv_holiday_img);
        ConvenientBanner<?> banner = activity.findViewById(R.id.convenientBanner);
        // one item: the static image alone (an earlier answer of the page may still be on its way)
        Await.until(() -> image.getVisibility() == View.VISIBLE && banner.getVisibility() == View.GONE);
        Intent game = tap(image);
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());

        // Stands two items. Type 2 carries a web path and is expected to open the activity web
        // screen; type 3 carries an activity class name and is expected to open that class.
        stand("activity/placeholderActivity", "{\"id\":1,\"list\":[{\"id\":8,\"image\":\"\",\"target_url_type\":\"2\",\"target_url\":\"web/act\",\"login_require\":1},"
                + "{\"id\":9,\"image\":\"\",\"target_url_type\":\"3\",\"target_url\":\"" + SettingActivity.class.getName() + "\",\"login_require\":1}]}");
        // onRefresh makes the page fetch the banner again, and this time it gets the two-item
        // answer.
        fragment.onRefresh();
        Await.until(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, image.getVisibility());
        assertTrue(banner.isTurning());
        // Idling lets the banner's pager lay out its pages before one is tapped.
        ShadowLooper.idleMainLooper();
        Intent web = tap(banner.getViewPager().getChildAt(0));
        assertEquals(HuodongWebActivity.class.getName(), web.getComponent().getClassName());
        // Moves to the second item without animation; the test then taps child 1 and expects the
        // named screen.
        banner.getViewPager().setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        Intent named = tap(banner.getViewPager().getChildAt(1));
        assertEquals(SettingActivity.class.getName(), named.getComponent().getClassName());
    }

    @Test
    public void pageVisibleQueuesTheReturnGiftThenTheHonorPopup() throws Exception {
        openMineTab();
        // Stores data for both popups: a return-gift entry with isPop 1 for user 1001, and 30
        // growth points for the honor popup.
        Store.area("areaA").getAsJsonObject("welfareAccess").add("1001", JsonParser.parseString("{\"isPop\":1,\"info\":[{\"type\":1,\"desc\":\"648元礼包\"}]}"));
        Store.area("detail").getAsJsonObject("gloryVipNewGrowth").addProperty("1001", 30);
        // The test turns on these three static flags before the page becomes visible again. The
        // finally block resets the first two.
        SdkConstant.dialog_checkLogin = true;
        SdkConstant.isShowReturnGiftDialog = true;
        SdkConstant.isHonorScoreDialogShow = true;
        try {
            // Leaving the tab and coming back makes the page visible again, and that is when the
            // popups are queued.
            activity.findViewById(R.id.rl_tab_main).performClick();
            activity.findViewById(R.id.rl_tab_mine).performClick();
            // The gift dialog is recognised by its rlv_welfare list, since other dialogs may be
            // the latest one first.
            Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rlv_welfare) != null);
            Dialog gift = ShadowDialog.getLatestDialog();
            gift.dismiss();
            // The honor popup shows only after the gift dialog is gone. The wait needs a newer
            // dialog that is showing, and it is recognised by its tv_go_check view.
            Await.until(() -> ShadowDialog.getLatestDialog() != gift && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_check) != null);
        } finally {
            SdkConstant.dialog_checkLogin = false;
            SdkConstant.isShowReturnGiftDialog = false;
        }
    }

    @Test
    public void tenTapsToggleTheChannelLine() throws Exception {
        openMineTab();
        View line = activity.findViewById(R.id.tv_umeng_devicetoken);
        assertEquals(View.GONE, line.getVisibility());
        // Nine taps, each followed by an idle, leave the line hidden; the count has to reach ten.
        for (int i = 0; i < 9; i++) {
            activity.findViewById(R.id.ll_device_info_container).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, line.getVisibility());
        activity.findViewById(R.id.ll_device_info_container).performClick();
        // The tenth tap shows the line at once, without idling the looper.
        assertEquals(View.VISIBLE, line.getVisibility());
        assertTrue(((TextView) line).getText().toString().startsWith("上报的媒体渠道为："));
    }

    /** A user whose details carry no month card block sees the open prompt. */
    @Test
    public void noMonthCardBlockShowsTheOpenPrompt() {
        // Removing the monthlycard block from user 1001's stored record is enough for the page to
        // show the open prompt.
        Store.find(Store.list("user", "users"), "id", "1001").remove("monthlycard");
        openMineTab();
        assertEquals("开通省钱卡", ((TextView) activity.findViewById(R.id.tv_monthcard_status)).getText().toString());
    }
}
