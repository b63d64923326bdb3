/*
 * Seeds one income score-flow record for user 1001 into the in-memory store, opens the score
 * detail screen and checks that its list renders that record with a plus-prefixed score. setUp
 * starts the server and saves a login session before any activity is built, and the test polls the
 * view tree until the row appears because the list is filled asynchronously.
 */
package com.quasanex.app.huov7.task.ui;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        JsonObject flow = new JsonObject();
        flow.addProperty("userId", 1001);
        flow.addProperty("type", 1);
        flow.addProperty("score", 30);
        flow.addProperty("create_time", 1765800000L);
        flow.addProperty("remarkDetail", "完成每日任务");
        // The flow list is appended while holding the area object's monitor, so the add cannot
        // interleave with other code that synchronizes on the same object.
        synchronized (Store.area("areaB")) {
            Store.list("areaB", "scoreFlow").add(flow);
        }
    }

    @Test
    public void incomeTabListsTheEarnedPoints() {
        ScoreDetailActivity activity = Robolectric.buildActivity(ScoreDetailActivity.class).setup().get();
        Await.until(() -> findRow(activity.getWindow().getDecorView()) != null);
        View row = findRow(activity.getWindow().getDecorView());
        assertEquals("+30", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
    }

    /**
     * Walks the view tree depth-first and returns the first list row whose remark text matches the
     * seeded record, or null, which lets Await keep polling.
     */
    private static View findRow(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // An adapterless or empty list yields null for this subtree only, and the caller's
            // loop goes on to the next sibling.
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return null;
            // An exact 1080 by 1920 measure and layout makes the RecyclerView create its child
            // rows; before a layout pass it has no children to search even when the adapter holds
            // items.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                TextView t = c.findViewById(R.id.tv_remark);
                if (t != null && "完成每日任务".contentEquals(t.getText())) return c;
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findRow(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
