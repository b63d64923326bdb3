/*
 * Opens WelfareCenterActivity logged in and logged out against StandInServer and checks which
 * section beans the list holds and in what order. It also checks which welfare-centre requests are
 * made. open() builds the activity with an isLogin extra and polls until HonorVipWelfareBean is
 * present, returning the beans' simple class names. Other tests switch the login through EventBus
 * events and a pull-to-refresh, and follow the platform welfare row into WealActivity to claim
 * twice.
 */
package com.quasanex.app.huov7.welfarecenter.ui;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.ui.WealActivity;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelfareCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    /**
     * Holds the activity most recently built by open, which tests read for its views after open
     * returns.
     */
    private static WelfareCenterActivity last;

    private static List<String> open(boolean isLogin) {
        Intent intent = new Intent().putExtra("isLogin", isLogin);
        intent.setClassName("com.quasanex.app.huov7", WelfareCenterActivity.class.getName());
        WelfareCenterActivity activity = last = Robolectric.buildActivity(WelfareCenterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_welfare_list);
        List<String> kinds = new ArrayList<>();
        // Names are rebuilt on every poll, so the returned list reflects the adapter at the moment
        // the honor section appeared.
        Await.until(() -> {
            kinds.clear();
            for (Object o : ((MultiTypeAdapter) list.getAdapter()).getItems()) kinds.add(o.getClass().getSimpleName());
            return kinds.contains("HonorVipWelfareBean");
        });
        return kinds;
    }

    @Test
    public void loggedOutShowsTheDefaultsAfterCardsAndCoupons() {
        List<String> kinds = open(false);
        assertEquals("[ScoreWelfareBean, WeekWelfareBean, PlatformWelfareBean, GiftBagWelfareBean, FreeCouponWelfareBean, HonorVipWelfareBean]", kinds.toString());
        // Logged out, the detail request is never made.
        assertFalse(StandInServer.received().contains("WelfareCenter/detail"));
    }

    @Test
    public void reloadsOnLoginLogoutAndPullToRefresh() throws Exception {
        List<String> kinds = open(false);
        assertFalse(kinds.contains("DaliyWelfareBean"));
        RecyclerView list = last.findViewById(R.id.rl_welfare_list);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // Login is saved first, then LOGIN_SUCCESS is posted, so the reload sees a session and
        // puts the daily section at the top.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.quasanex.app.huov7.ui.LoginActivityV1.LOGIN_SUCCESS);
        Await.until(() -> adapter.getItems().get(0) instanceof com.quasanex.app.huov7.welfarecenter.model.DaliyWelfareBean);

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = last.findViewById(R.id.swiperefresh);
        // mListener is private, so the refresh listener is pulled by reflection and called the way
        // a pull gesture would.
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        int before = java.util.Collections.frequency(StandInServer.received(), "WelfareCenter/detail");
        swipe.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh must make exactly one more detail request and turn the spinner off.
        Await.until(() -> java.util.Collections.frequency(StandInServer.received(), "WelfareCenter/detail") == before + 1 && !swipe.isRefreshing());

        LoginControl.clearLogin();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.quasanex.app.huov7.model.LogoutEvent());
        Await.until(() -> !(adapter.getItems().get(0) instanceof com.quasanex.app.huov7.welfarecenter.model.DaliyWelfareBean));
        // Logging out drops the daily section, leaving the six logged-out sections, and makes no
        // detail request: the count stays at before + 1.
        assertEquals(6, adapter.getItems().size());
        assertEquals(before + 1, java.util.Collections.frequency(StandInServer.received(), "WelfareCenter/detail"));
    }

    @Test
    public void loggedInChainsCardsCouponsAndTheDetail() {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        List<String> kinds = open(true);
        assertEquals("DaliyWelfareBean", kinds.get(0));
        assertEquals(7, kinds.size());
        // Logged in, the card list, the coupon list and the detail are all requested.
        assertTrue(StandInServer.received().containsAll(java.util.Arrays.asList("WelfareCenter/gameRechargeCardList", "WelfareCenter/couponList", "WelfareCenter/detail")));
    }

    @Test
    @Config(application = com.quasanex.app.huov7.base.AileApplication.class, shadows = com.quasanex.app.huov7.HostServices.class) // the video page asks the app's instance for Wi-Fi
    public void platformWelfareOpensTheVideoAndClaimsOnce() throws Exception {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // The start-up reply gives the platform welfare video.
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Starting UpDataService fetches the start-up reply that sets SdkConstant.videoUrl, which
        // the platform row passes on.
        app.startService(new Intent(app, com.quasanex.app.huov7.updata.UpDataService.class));
        Await.until(() -> com.game.sdk.SdkConstant.videoUrl != null);
        int row = open(true).indexOf("PlatformWelfareBean");
        RecyclerView list = last.findViewById(R.id.rl_welfare_list);
        list.measure(0, 0);
        // Without a layout the platform row has no view holder to click.
        list.layout(0, 0, 1080, 6000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent video = org.robolectric.Shadows.shadowOf(last).getNextStartedActivity();
        assertEquals(WealActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1/video/platform.mp4", video.getStringExtra("url"));

        WealActivity weal = Robolectric.buildActivity(WealActivity.class, video).setup().get();
        java.lang.reflect.Field guard = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // Zeroed before each claim so the guard does not drop the click.
        guard.setLong(null, 0);
        weal.findViewById(R.id.tv_get_weal).performClick();
        // The first claim succeeds and sets SdkConstant.isShowWeal to 2.
        Await.until(() -> com.game.sdk.SdkConstant.isShowWeal == 2);
        guard.setLong(null, 0);
        weal.findViewById(R.id.tv_get_weal).performClick();
        // The second claim is refused with the already-claimed toast.
        Await.until(() -> "您已领取过福利哦".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
