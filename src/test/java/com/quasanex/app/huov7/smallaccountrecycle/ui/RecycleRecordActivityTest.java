/*
 * Robolectric tests for the recycle-record and transfer-record screens. Before each test,
 * StandInServer is started and a login for user 1001 is saved. Each screen is launched with extra
 * "position" 0, and the test polls until a list shows a real first-row title. The tests then check
 * each tab's first row, which tab shows 赎回, and the pay intent the redeem tap starts. title() does
 * the polling work: it searches the view tree for a RecyclerView with rows, lays it out and reads
 * row 0's tv_title.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.pay.RedeemActivityForWap;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecycleRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server start and saved login happen before any activity is built, so the screens'
        // first requests already carry user 1001's session from Store.
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    @Test
    public void recycleRecordsLoadIntoTheOpenTab() {
        Intent intent = new Intent().putExtra("position", 0);
        intent.setClassName("com.quasanex.app.huov7", RecycleRecordActivity.class.getName());
        RecycleRecordActivity activity = Robolectric.buildActivity(RecycleRecordActivity.class, intent).setup().get();
        // Rows arrive after the activity is set up, so the test polls; title() returns null until
        // a laid-out row has a real title.
        Await.until(() -> title(activity.getWindow().getDecorView()) != null);
        // The first title found in the whole window is the open tab's first row.
        assertEquals("星海征途 小号1", title(activity.getWindow().getDecorView()));
        // each tab asks for its own state: 待赎回, 已赎回, 已过期
        String[] rows = {"星海征途 小号1", "剑影江湖 小号2", "天启之门 小号3"};
        for (int i = 0; i < 3; i++) {
            // Each fragment's view is searched on its own, so the three tabs are checked
            // separately rather than through the shared window.
            View tab = activity.fragments.get(i).getView();
            Await.until(() -> title(tab) != null);
            assertEquals(rows[i], title(tab));
        }
    }

    @Test
    public void transferRecordsLoadIntoTheOpenTab() {
        Intent intent = new Intent().putExtra("position", 0);
        intent.setClassName("com.quasanex.app.huov7", RecycleSwitchRecordActivity.class.getName());
        RecycleSwitchRecordActivity activity = Robolectric.buildActivity(RecycleSwitchRecordActivity.class, intent).setup().get();
        Await.until(() -> title(activity.getWindow().getDecorView()) != null);
        assertEquals("星海征途 → 剑影江湖", title(activity.getWindow().getDecorView()));
    }

    @Test
    public void aPendingRowsRedeemOpensThePayPageWithItsId() {
        Intent intent = new Intent().putExtra("position", 0);
        intent.setClassName("com.quasanex.app.huov7", RecycleRecordActivity.class.getName());
        RecycleRecordActivity activity = Robolectric.buildActivity(RecycleRecordActivity.class, intent).setup().get();
        // the stand-in gives every tab the same rows; only the 待赎回 tab's rows offer 赎回
        View pending = activity.pendingFragment.getView(), redeemed = activity.redeemedFragment.getView();
        // Both tabs must have rows first: before that, findViewById may find no tv_redeem or one
        // from a row that is not yet bound.
        Await.until(() -> title(pending) != null && title(redeemed) != null);
        assertEquals(View.GONE, redeemed.findViewById(R.id.tv_redeem).getVisibility());
        // findViewById returns the first tv_redeem in the tab, which is that of its first row.
        View redeem = pending.findViewById(R.id.tv_redeem);
        assertEquals(View.VISIBLE, redeem.getVisibility());

        redeem.performClick();
        // getNextStartedActivity takes the intent the click recorded, so a second call would not
        // return it again.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedeemActivityForWap.class.getName(), pay.getComponent().getClassName());
        assertEquals(AppApi.getUrl("gameAccount/recycle/redeemPay"), pay.getStringExtra("url"));
        // With a default of 0, a missing id extra fails this check instead of matching by
        // accident.
        assertEquals(9101L, pay.getLongExtra("id", 0));
    }

    private static String title(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // An empty or missing adapter gives null, which keeps Await polling.
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return null;
            // Exact 1080×1920 specs and a layout pass make the layout manager create row 0's view,
            // so findViewByPosition(0) can return it.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            View row = rv.getLayoutManager().findViewByPosition(0);
            TextView t = row == null ? null : row.findViewById(R.id.tv_title);
            // Empty text and the placeholder 暂无记录 count as no title, so an empty-list row does not
            // end the wait.
            return t == null || t.getText().length() == 0 || "暂无记录".contentEquals(t.getText()) ? null : t.getText().toString();
        }
        // The search is depth-first and stops at the first child that yields a title; a
        // RecyclerView is handled above and not searched further.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String r = title(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
