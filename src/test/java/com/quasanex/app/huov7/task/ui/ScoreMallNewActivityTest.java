/*
 * Drives the score mall screen against the in-memory store: each test writes the stored user's
 * points before the activity is built, then waits for the asynchronously loaded values to appear.
 * The tests cover the balance and its expiry tip, the hidden tip at zero points, and a goods
 * exchange that passes through a confirmation dialog and a success toast. The user object is read
 * back after the exchange, so the final check only passes if the server updates this same store
 * record.
 */
package com.quasanex.app.huov7.task.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreMallNewActivityTest {
    /**
     * The stored user record for id 1001; tests put myintegral into it as a string before opening
     * the screen.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        user = Store.find(Store.list("user", "users"), "id", "1001");
    }

    @Test
    public void balanceShowsAsYuanWithTheMonthEndExpiry() {
        user.addProperty("myintegral", "250");
        ScoreMallNewActivity activity = Robolectric.buildActivity(ScoreMallNewActivity.class).setup().get();
        TextView dk = activity.findViewById(R.id.tv_dk_count);
        Await.until(() -> dk.getText().length() > 0);
        // The expected text puts 250 points at 2.50, a rate of 100 points per unit.
        assertEquals("可抵2.50元", dk.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_score_expire_tip)).getText().toString().startsWith("您有20积分将于"));
    }

    @Test
    public void noExpiryTipWithoutPoints() {
        user.addProperty("myintegral", "0");
        ScoreMallNewActivity activity = Robolectric.buildActivity(ScoreMallNewActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tv_my_score_count);
        // Waiting for the count to read 0 makes the visibility check below run after the data has
        // been bound, not against the initial layout state.
        Await.until(() -> "0".contentEquals(count.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_expire_tip_container).getVisibility());
    }

    @Test
    public void rechargeGoodsExchangeSpendsPoints() {
        user.addProperty("myintegral", "1000");
        ScoreMallNewActivity activity = Robolectric.buildActivity(ScoreMallNewActivity.class).setup().get();
        // Runs the tasks already queued on the main thread before polling starts.
        ShadowLooper.idleMainLooper();
        Await.until(() -> findList(activity.getWindow().getDecorView()) != null);
        RecyclerView goods = findList(activity.getWindow().getDecorView());
        // Exact measure and layout make the list create its rows, so findViewByPosition(0) returns
        // a view instead of null.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        View first = goods.getLayoutManager().findViewByPosition(0);
        assertEquals("5元平台币", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.findViewById(R.id.tv_exchange).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // 1000 points before and 500 after means the first goods costs 500 points.
        assertEquals("500", user.get("myintegral").getAsString());
    }

    private static RecyclerView findList(View v) {
        // The goods list is told apart from other RecyclerViews in the tree only by holding
        // exactly 20 items.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() == 20) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
