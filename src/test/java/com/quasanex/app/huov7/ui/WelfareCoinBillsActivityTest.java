/*
 * Runs the welfare-coin bills screen under Robolectric with a logged-in session and checks the
 * amounts its two pages show. The test builds the activity and waits for the host fragment to hold
 * both child pages. It then reads the first income row, switches the ViewPager and reads the first
 * two spend rows. Before reading any row, it polls until the page's RecyclerView exists with the
 * expected adapter count, then idles the main looper so the rows are bound.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** 福利币明细: the income tab lists the income flow ("+"), the spend tab the spend flow and then the expired coins ("-"). */
@RunWith(RobolectricTestRunner.class)
public class WelfareCoinBillsActivityTest {

    /**
     * Returns null while the page has no view yet, so the polling conditions below can call it
     * before the page has been created.
     */
    private static RecyclerView list(Fragment page) {
        View view = page.getView();
        return view == null ? null : view.findViewById(R.id.recyclerView);
    }

    /**
     * Throws if the row is not bound yet, because findViewHolderForAdapterPosition returns null
     * for unbound positions; every caller idles the main looper first.
     */
    private static String money(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_money)).getText().toString();
    }

    @Test
    public void incomeAndSpendTabsListTheirFlows() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        WelfareCoinBillsActivity activity = Robolectric.buildActivity(WelfareCoinBillsActivity.class).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The two child pages are added asynchronously, and indexing the list before both exist
        // would go past its end.
        Await.until(() -> host.getChildFragmentManager().getFragments().size() == 2);
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        // Waits for exactly two rows on the income page; only the first, "+5.00", is checked.
        Await.until(() -> list(pages.get(0)) != null && list(pages.get(0)).getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals("+5.00", money(list(pages.get(0)), 0));

        ((ViewPager) host.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // With smoothScroll false the spend page becomes current at once and then loads. Its two
        // rows come in a fixed order: the spend flow first ("-3.00"), then the expired coins
        // ("-2.00").
        Await.until(() -> list(pages.get(1)) != null && list(pages.get(1)).getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals("-3.00", money(list(pages.get(1)), 0));
        assertEquals("-2.00", money(list(pages.get(1)), 1));
    }
}
