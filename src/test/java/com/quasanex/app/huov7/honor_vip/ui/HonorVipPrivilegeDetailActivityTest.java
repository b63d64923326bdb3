/*
 * Robolectric tests reach the honor VIP privilege detail screen the way a user does. openTab opens
 * HonorVipCenterActivity, waits for the level text from its load, clicks the tab's cell and builds
 * the detail activity from the intent that click started. It returns the group holding the tab's
 * RecyclerViews, and row lays a list out to reach one row's view. One test covers the double-card
 * tab's purchase rules and records; the other covers the award records and the half-price coupons.
 * setUp logs user 1001 in and opens the static click guard, which tapBuy zeroes before each buy
 * tap.
 */
package com.quasanex.app.huov7.honor_vip.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.pay.ChargeActivityForWap;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HonorVipPrivilegeDetailActivityTest {
    /**
     * CommonUtil's lastClickTime, made accessible once in setUp and reset to 0 by tapBuy.
     */
    private java.lang.reflect.Field guard;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        guard = CommonUtil.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
    }

    /** Opens the honor centre, waits for its data and opens a privilege tab from its row; returns the tab's lists. */
    private ViewGroup openTab(int tab) {
        HonorVipCenterActivity centre = Robolectric.buildActivity(HonorVipCenterActivity.class).setup().get();
        TextView level = centre.findViewById(R.id.tv_page_text);
        // The centre loads asynchronously; the level text shows its data arrived before any tab is
        // clicked.
        Await.until(() -> "当前等级：荣誉V1".equals(level.getText().toString()));
        ((ViewGroup) ((ViewGroup) centre.findViewById(R.id.fl_page)).getChildAt(0)).getChildAt(tab).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // The started intent carries the tab number as the int extra tab, -1 if it is missing; the
        // equality shows the cell index matches the tab number.
        assertEquals(tab, intent.getIntExtra("tab", -1));
        HonorVipPrivilegeDetailActivity page = Robolectric.buildActivity(HonorVipPrivilegeDetailActivity.class, intent).setup().get();
        // On the detail page the lists sit inside the first child of fl_page's first child.
        ViewGroup lists = (ViewGroup) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.fl_page)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < lists.getChildCount(); i++) {
            // Each list is measured at an exact width of 1080 and an unspecified height (spec 0)
            // so row can lay it out.
            lists.getChildAt(i).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        }
        return lists;
    }

    /**
     * Lays the list at index list out at 1080 by 5000 and returns the item view at position; a
     * position outside the laid-out area has no holder and throws a NullPointerException.
     */
    private static View row(ViewGroup lists, int list, int position) {
        RecyclerView rv = (RecyclerView) lists.getChildAt(list);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapBuy(ViewGroup lists, int card) throws IllegalAccessException {
        // Zeroing the guard keeps consecutive taps within one test from being dropped as too fast.
        guard.setLong(null, 0);
        row(lists, 0, card).findViewById(R.id.bt_buy).performClick();
    }

    @Test
    public void cardTabSellsCardsByLevelStatusAndTheCapAndListsTheRecords() throws Exception {
        ViewGroup lists = openTab(HonorVipPrivilegeDetailActivity.TAB_DOUBLE_CARD);
        RecyclerView records = (RecyclerView) lists.getChildAt(1);
        Await.until(() -> records.getAdapter().getItemCount() == 1);
        // The card tab holds the four cards at index 0 and the records at index 1, whose single
        // row is a 1.5倍卡 record.
        assertEquals(4, ((RecyclerView) lists.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("1.5倍卡", ((TextView) row(lists, 1, 0).findViewById(R.id.tv_remark)).getText().toString());

        tapBuy(lists, 1); // level 2 card at level 1
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("暂未达到购买要求"));
        tapBuy(lists, 3); // not on sale yet
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("售罄"));
        tapBuy(lists, 2); // 175 left: 7 more would pass 180
        assertEquals("累计可用翻倍次数不能大于180次，您目前已到达购买上限", ShadowToast.getTextOfLatestToast());
        // Card 0 passes every check, so its tap leads to the pay screen.
        tapBuy(lists, 0);
        // The lists' context is the detail activity that inflated them.
        HonorVipPrivilegeDetailActivity page = (HonorVipPrivilegeDetailActivity) lists.getContext();
        Await.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(ChargeActivityForWap.class.getName(), pay.getComponent().getClassName());
        // The pay URL ends with the buy path and type=1 for card 0.
        assertTrue(pay.getStringExtra("url").endsWith("gloryVip/buyDoubleCard?type=1"));
    }

    @Test
    public void awardTabListsTheRecordsAndHalfPriceTabTheCoupons() {
        // Tab 0's first list holds the award records, two rows once loaded.
        ViewGroup awards = openTab(0);
        RecyclerView records = (RecyclerView) awards.getChildAt(0);
        Await.until(() -> records.getAdapter().getItemCount() == 2);
        View first = row(awards, 0, 0);
        assertEquals("V1升级奖励", ((TextView) first.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("100积分", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // The first record shows the iv_more view and the second hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, row(awards, 0, 1).findViewById(R.id.iv_more).getVisibility());

        ViewGroup coupons = openTab(HonorVipPrivilegeDetailActivity.TAB_HALF_PRICE);
        // The half-price tab has a single list.
        assertEquals(1, coupons.getChildCount());
        View coupon = row(coupons, 0, 1);
        // Row 1 of the coupon list shows a half price of 15 next to a full price of ¥30.
        assertEquals("15", ((TextView) coupon.findViewById(R.id.tv_half_price)).getText().toString());
        assertEquals("¥30", ((TextView) coupon.findViewById(R.id.tv_full_price)).getText().toString());
    }
}
