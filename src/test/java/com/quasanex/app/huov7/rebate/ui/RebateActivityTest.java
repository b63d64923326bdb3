/*
 * Covers rebate applications across RebateActivity and UserChargeOrderListActivity. In the first
 * test, the records page's bottom button opens the order list with canSelect set. Submitting with
 * no pick is refused, and one picked order is submitted. A new records page then shows that
 * application's state, and its query button reopens the order list showing only that application's
 * order. The second test grows the stored recharge orders to 32 and scrolls, checking that every
 * drawn row's checkbox matches its own item's checked flag.
 */
package com.quasanex.app.huov7.rebate.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.rebate.adapter.OrderListRcyAadapter;
import com.quasanex.app.huov7.rebate.model.GameRebateOrderListResualtBean;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RebateActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    /**
     * Gives the list an exact 1080x1920 size and lays it out so the layout manager binds rows;
     * until then findViewByPosition can return null.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void pickedOrdersBecomeAnApplicationShownWithItsState() {
        RebateActivity records = Robolectric.buildActivity(RebateActivity.class).setup().get();
        records.findViewById(R.id.tv_bottom).performClick();
        Intent pick = shadowOf(records).getNextStartedActivity();
        assertEquals(UserChargeOrderListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(true, pick.getBooleanExtra("canSelect", false));

        UserChargeOrderListActivity orders = Robolectric.buildActivity(UserChargeOrderListActivity.class, pick).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_rebate);
        // The order list fills asynchronously, so the test polls until both orders are in before
        // clicking.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // nothing picked: refused
        orders.findViewById(R.id.tv_bottom).performClick();
        assertEquals("请选择充值订单", ShadowToast.getTextOfLatestToast());
        // Tapping row 0 picks that order; the list must be laid out first so that row exists.
        laidOut(list).getLayoutManager().findViewByPosition(0).performClick();
        orders.findViewById(R.id.tv_bottom).performClick();
        // Polling on isFinishing waits for the submit round trip before the toast is read.
        Await.until(orders::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());

        // A fresh RebateActivity loads the applications again; >= 1 allows for applications
        // already in the store besides the one just made.
        RebateActivity again = Robolectric.buildActivity(RebateActivity.class).setup().get();
        RecyclerView applies = again.findViewById(R.id.rv_rebate);
        Await.until(() -> applies.getAdapter().getItemCount() >= 1);
        View row = laidOut(applies).getLayoutManager().findViewByPosition(0);
        assertEquals("状态：待处理", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // 查询 lists the orders of that application only
        row.findViewById(R.id.tv_quary).performClick();
        Intent query = shadowOf(again).getNextStartedActivity();
        UserChargeOrderListActivity itsOrders = Robolectric.buildActivity(UserChargeOrderListActivity.class, query).setup().get();
        RecyclerView picked = itsOrders.findViewById(R.id.rv_rebate);
        // Waits until rebate/orderList has been requested twice and then until this page shows
        // exactly one order.
        Await.until(() -> StandInServer.received().stream().filter("rebate/orderList"::equals).count() == 2);
        Await.until(() -> picked.getAdapter().getItemCount() == 1);
        // Running the looper's remaining tasks and checking again makes the test fail if a late
        // update changes the count after the wait passed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, picked.getAdapter().getItemCount());
    }

    @Test
    public void afterScrollingTheTicksDrawnAreTheOrdersPicked() {
        // Thirty copies of the first order, with ids 7100 to 7129, join the two stored ones,
        // giving the 32 rows awaited below.
        JsonArray orders = Store.list("areaB", "rechargeOrders");
        for (int i = 0; i < 30; i++) {
            // deepCopy makes each added order a separate object, so setting its id leaves order 0
            // unchanged.
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
            order.addProperty("id", 7100 + i);
            orders.add(order);
        }
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), UserChargeOrderListActivity.class).putExtra("canSelect", true);
        UserChargeOrderListActivity page = Robolectric.buildActivity(UserChargeOrderListActivity.class, pick).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_rebate);
        Await.until(() -> list.getAdapter().getItemCount() == 32);
        // Only row 0 is picked, so it is the one checked flag a reused row view could wrongly show
        // further down.
        laidOut(list).getLayoutManager().findViewByPosition(0).performClick();
        List<GameRebateOrderListResualtBean.ListBean> picked = ((OrderListRcyAadapter) list.getAdapter()).getData();
        // row 0's holder is drawn again lower down as the list scrolls to its end
        for (int step = 0; step < 200 && list.getLayoutManager().findViewByPosition(31) == null; step++) {
            // At each step every visible row's checkbox must equal the checked flag of the item at
            // that row's adapter position; the loop runs at most 200 steps of 100 pixels and stops
            // once row 31 is bound.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(picked.get(list.getChildAdapterPosition(row)).checked, ((CheckBox) row.findViewById(R.id.cb_order)).isChecked());
            }
            list.scrollBy(0, 100);
        }
        // Fails if 200 steps never reached the last row, so the check above cannot pass just by
        // running out of steps.
        assertNotNull(list.getLayoutManager().findViewByPosition(31));
    }
}
