/*
 * Opens WeekWelfareActivity as logged-in user 1001 and waits for its four rows. It then claims the
 * first row's reward and checks that a dialog shows and the row's button changes from 领取 to 已领取.
 * The second row's button is checked to be disabled beforehand.
 */
package com.quasanex.app.huov7.weekWelfare.ui;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeekWelfareActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    @Test
    public void claimShowsTheRewardDialogAndTheRowTurnsClaimed() {
        WeekWelfareActivity activity = Robolectric.buildActivity(WeekWelfareActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.ll_week_welfare_list);
        // Rows are added after the server reply arrives, so their count is polled.
        Await.until(() -> rows.getChildCount() == 4);
        TextView first = rows.getChildAt(0).findViewById(R.id.tv_receive);
        assertEquals("领取", first.getText().toString());
        assertFalse(rows.getChildAt(1).findViewById(R.id.tv_receive).isEnabled());
        first.performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The row is looked up again instead of reusing first, in case the list is rebuilt after
        // the claim.
        Await.until(() -> "已领取".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_receive)).getText().toString()));
    }
}
