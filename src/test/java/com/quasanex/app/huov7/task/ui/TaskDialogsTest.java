/*
 * Checks the dialogs that the task screens open and where their buttons lead. Each test builds a
 * screen, opens a dialog by clicking a view, takes the latest dialog from Robolectric's shadow
 * registry and clicks inside it, then checks the dialog's text, the next started activity, or that
 * the dialog has closed. The score mall case first waits for its 20-item goods list to load, as
 * the mall tests do, while the daily-task case clicks straight through without waiting.
 */
package com.quasanex.app.huov7.task.ui;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.IdentifyWebActivity;
import com.quasanex.app.huov7.ui.SigninNewActivity;
import com.quasanex.app.huov7.vip.ui.VipCenterNewActivity;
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
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The task dialogs where their flows show them: the real-name tip of a score exchange, the task hall's reset records, the daily tasks' sign-in and score-way tips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskDialogsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    /**
     * Returns the class name of the next activity the given one started; Robolectric removes each
     * intent from its queue as it is read, so consecutive calls in one test see successive starts.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter holds exactly count items; null
     * lets Await keep polling.
     */
    private static RecyclerView findList(View v, int count) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() == count) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i), count);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void anExchangeWithoutARealNameOffersTheVerification() {
        // With identify_status 0 on the stored user, the test expects the exchange click to end in
        // the real-name tip rather than an exchange.
        Store.find(Store.list("user", "users"), "id", "1001").addProperty("identify_status", 0);
        ScoreMallNewActivity mall = Robolectric.buildActivity(ScoreMallNewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Await.until(() -> findList(mall.getWindow().getDecorView(), 20) != null);
        RecyclerView goods = findList(mall.getWindow().getDecorView(), 20);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_exchange).performClick();
        // The wait also requires tv_tip, so a latest dialog that lacks that view does not end the
        // wait.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("兑换需要实名认证，是否前往认证", ((TextView) tip.findViewById(R.id.tv_tip)).getText().toString());
        tip.findViewById(R.id.tv_confirm).performClick();
        assertEquals(IdentifyWebActivity.class.getName(), started(mall));
        // Confirming both starts the verification screen and dismisses the tip.
        assertFalse(tip.isShowing());
    }

    @Test
    public void theTaskHallShowsTheAchievementResetRecords() {
        TaskHallMainActivity hall = Robolectric.buildActivity(TaskHallMainActivity.class).setup().get();
        hall.findViewById(R.id.tv_reset_record).performClick();
        Dialog records = ShadowDialog.getLatestDialog();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The records arrive after the dialog is shown, so the test polls until the adapter holds
        // the single expected record, then lays the list out so row 0 exists.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("成长任务重置", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_remark)).getText().toString());
        records.findViewById(R.id.btn_close).performClick();
        assertFalse(records.isShowing());
    }

    @Test
    public void dailyTasksOfferSignInAndTheVipWayToScore() {
        DailyTaskNewActivity tasks = Robolectric.buildActivity(DailyTaskNewActivity.class).setup().get();
        tasks.findViewById(R.id.tv_sign_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        // This call consumes the sign-in start, so the later call reads the VIP center start.
        assertEquals(SigninNewActivity.class.getName(), started(tasks));
        tasks.findViewById(R.id.tv_score_way).performClick();
        Dialog way = ShadowDialog.getLatestDialog();
        way.findViewById(R.id.tv_vip).performClick();
        assertEquals(VipCenterNewActivity.class.getName(), started(tasks));
        assertFalse(way.isShowing());
    }
}
