/*
 * Drives MainHonorScoreDialogUtil the way the main screen's popup queue does, using the show
 * helper: set SdkConstant.isHonorScoreDialogShow, call showDialog, attach the dismiss callback,
 * idle the looper. An AtomicInteger counts callback calls, so each increment is one step of the
 * queue. The tests tick "don't show today" and close it, tap "go check", and backdate the stored
 * close time by two days to see the dialog appear again. Back-to-back clicks are separated by a
 * reset of CommonUtil's static lastClickTime.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.honor_vip.ui.HonorVipCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home honor-member dialog as the main screen's popup queue shows it: "don't show today" and "go check". */
@RunWith(RobolectricTestRunner.class)
public class MainHonorScoreDialogUtilTest {

    /**
     * Sets the private static CommonUtil.lastClickTime to 0 by reflection. Being static, the field
     * keeps its value across tests in the same JVM, so each test resets it before any click that
     * follows another.
     */
    private static void clearClickGuard() throws Exception {
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Shows it as the callers do: showDialog, then the callback that moves their queue on. */
    private static MainHonorScoreDialogUtil show(AppCompatActivity activity, AtomicInteger next) {
        // Set true before every show. The first test asserts it is false right after showing, so
        // showDialog clears it.
        SdkConstant.isHonorScoreDialogShow = true;
        MainHonorScoreDialogUtil util = new MainHonorScoreDialogUtil();
        util.showDialog(activity);
        // Attached after showDialog has run. On the same-day repeat the dialog never opens, yet
        // the counter still rises from 1 to 2.
        util.setDismissCallback(next::incrementAndGet);
        // Lets the work queued during showDialog run before the caller inspects the dialog.
        ShadowLooper.idleMainLooper();
        return util;
    }

    @Test
    public void dontShowTodaySkipsItAndTheQueueGoesOn() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // setTheme must come before setup(), because AppCompatActivity requires an AppCompat-based
        // theme by the time its content views are created.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        AtomicInteger next = new AtomicInteger();

        MainHonorScoreDialogUtil util = show(activity, next);
        assertTrue(util.isDialogShowing());
        assertFalse(SdkConstant.isHonorScoreDialogShow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Ticks the box first and then closes the dialog, with the click-time reset between the
        // two clicks.
        dialog.findViewById(R.id.ll_check).performClick();
        clearClickGuard();
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // One close equals one step of the queue.
        assertEquals(1, next.get());

        // the same day it is not shown again, and the queue still goes on
        MainHonorScoreDialogUtil again = show(activity, next);
        assertFalse(again.isDialogShowing());
        assertEquals(2, next.get());
    }

    @Test
    public void goCheckOpensTheHonorCentre() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        AtomicInteger next = new AtomicInteger();
        show(activity, next);
        clearClickGuard();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_check).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity pops the intent the shadow recorded. "Go check" both starts
        // HonorVipCenterActivity and fires the dismiss callback exactly once.
        assertEquals(HonorVipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, next.get());
    }

    /** The user centre keeps one helper: a box ticked on an earlier day does not hide the dialog later. */
    @Test
    public void aTickOnAnEarlierDayDoesNotHideItLater() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        MainHonorScoreDialogUtil util = show(activity, new AtomicInteger());
        Dialog dialog = ShadowDialog.getLatestDialog();
        clearClickGuard();
        dialog.findViewById(R.id.ll_check).performClick();
        clearClickGuard();
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // Rewrites the stored close time under main_honor_score_dialog_close_time to two days
        // earlier (2 × 24 × 3600 × 1000 = 172,800,000 ms). commit() writes it at once, before the
        // next showDialog call.
        com.liang530.log.SP.putLong("main_honor_score_dialog_close_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
        // Reuses the same util instance, so the tick recorded earlier is still in place; only the
        // stored day differs.
        util.showDialog(activity);
        assertTrue(util.isDialogShowing());
    }
}
