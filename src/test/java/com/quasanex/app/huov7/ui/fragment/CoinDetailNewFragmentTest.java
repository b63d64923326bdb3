/*
 * Tests the coin and recharge bill fragments against a local server started by StandInServer.
 * asked() counts the requests that reached user/recharge/rclist. The tests cover: an empty reply
 * turning into a single EmptyBean row whose tap fetches again; NewScoreBillActivity paging income
 * by 20 up to a NoMoreDataBean, then its spend page and remark popup; the older
 * CoinAndRechargeDetailFragment loading both tabs. The tests read fragment fields (items,
 * recyclerView, refreshHelper, spendAdapter) directly.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinDetailNewFragmentTest {
    /**
     * Logs in user 1002 before every test. The second and third tests log in as 1001 again,
     * overwriting that session.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        com.liang530.control.LoginControl.saveLogin(1002, "guest2", com.quasanex.standin.Store.newSession(1002));
    }

    /**
     * Counts every recorded request whose text contains the rclist path. The first test takes a
     * baseline before adding the fragment and compares later counts against it.
     */
    private static long asked() {
        return StandInServer.received().stream().filter(p -> p.contains("user/recharge/rclist")).count();
    }

    @Test
    public void anEmptyReplyShowsTheEmptyRowAndItsTapReloads() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        CoinDetailNewFragment fragment = CoinDetailNewFragment.newInstance();
        // The baseline is taken before commitNow, because adding the fragment fires the first
        // request.
        long before = asked();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // An empty reply becomes a list holding exactly one EmptyBean, not an empty list.
        Await.until(() -> fragment.items.size() == 1 && fragment.items.get(0) instanceof EmptyBean);
        assertEquals(before + 1, asked());
        // Idling binds the EmptyBean row, so the view holder lookup below is not null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("亲，没有发现任何明细哦", ((TextView) row.itemView.findViewById(R.id.tv_empty)).getText().toString());

        // Tapping the empty row sends one more request (before + 2). Waiting also for refreshing
        // to stop ensures the list has been rebuilt before it is checked to hold one EmptyBean
        // again.
        row.itemView.performClick();
        Await.until(() -> asked() == before + 2 && !fragment.refreshHelper.isRefreshing());
        assertTrue(fragment.items.get(0) instanceof EmptyBean);
        assertEquals(1, fragment.items.size());
    }

    /** The 充值记录 screen: incomes paged by 20 to a no-more row; a spend row's remark opens its payment popup. */
    @Test
    public void billsPageByTwentyAndASpendRowShowsItsPayment() {
        com.liang530.control.LoginControl.saveLogin(1001, "13800000001", com.quasanex.standin.Store.newSession(1001));
        com.quasanex.app.huov7.ui.NewScoreBillActivity activity = Robolectric.buildActivity(com.quasanex.app.huov7.ui.NewScoreBillActivity.class).setup().get();
        java.util.List<androidx.fragment.app.Fragment> pages = activity.getSupportFragmentManager().getFragments();
        CoinDetailNewFragment income = (CoinDetailNewFragment) pages.get(0);
        RechargeDetailNewFragment spend = (RechargeDetailNewFragment) pages.get(1);
        // The first income page holds 20 items.
        Await.until(() -> income.items.size() == 20);
        // Each pass scrolls to the last row and past it to trigger loading more. The loop stops
        // early once the last item is a NoMoreDataBean and is capped at three passes. The final
        // state is 26 items with the marker at index 25, after three rclist requests in all.
        for (int i = 0; i < 3 && !(income.items.get(income.items.size() - 1) instanceof com.quasanex.app.huov7.model.NoMoreDataBean); i++) {
            int before = income.items.size();
            income.recyclerView.scrollToPosition(before - 1);
            income.recyclerView.scrollBy(0, 10000);
            // Waiting for growth and for the refresh to finish makes the next pass read a settled
            // size.
            Await.until(() -> income.items.size() > before && !income.refreshHelper.isRefreshing());
        }
        assertEquals(26, income.items.size());
        assertTrue(income.items.get(25) instanceof com.quasanex.app.huov7.model.NoMoreDataBean);
        assertEquals(3, asked());

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(1, false);
        // The spend page loads its first 20 rows only after it becomes current.
        Await.until(() -> spend.items.size() == 20);
        // The header label on the activity is checked after the switch to the spend page.
        assertEquals("金额", ((TextView) activity.findViewById(R.id.tv_coin_name)).getText().toString());
        RecyclerView.ViewHolder row = spend.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("-30.00", ((TextView) row.itemView.findViewById(R.id.tv_amount)).getText().toString());
        row.itemView.findViewById(R.id.ll_remark_cotainer).performClick();
        // The remark popup's views are attached to the activity's window manager, outside the
        // activity's view tree, so the shadow window manager's views are searched for the one
        // holding tv_pay_des.
        java.util.List<android.view.View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        TextView des = null;
        for (android.view.View w : windows) if (w.findViewById(R.id.tv_pay_des) != null) des = w.findViewById(R.id.tv_pay_des);
        // The row's -30.00 appears in the popup split into its two payment parts, 6.0 and 24.0.
        assertEquals("支付宝支付：¥6.0\n平台币抵用：¥24.0", des.getText().toString());
    }

    /** The older bill (CoinAndRechargeDetailFragment): income and spend tabs each load their first page of 20. */
    @Test
    public void olderBillLoadsBothTabs() {
        com.liang530.control.LoginControl.saveLogin(1001, "13800000001", com.quasanex.standin.Store.newSession(1001));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        CoinAndRechargeDetailFragment bill = CoinAndRechargeDetailFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bill).commitNow();
        // The two child pages are added asynchronously, so their count is polled before indexing
        // them.
        Await.until(() -> bill.getChildFragmentManager().getFragments().size() == 2);
        CoinDetailFragment income = (CoinDetailFragment) bill.getChildFragmentManager().getFragments().get(0);
        RechargeDetailFragment spend = (RechargeDetailFragment) bill.getChildFragmentManager().getFragments().get(1);
        Await.until(() -> income.items.size() == 20);
        bill.viewpager.setCurrentItem(1, false);
        // spendAdapter stays null until the spend tab has been shown, hence the null check inside
        // the wait.
        Await.until(() -> spend.spendAdapter != null && spend.spendAdapter.getData().size() == 20);
    }
}
