/*
 * Opens GameCouponActivity for game 1 with its two coupons and taps rows to follow the take flow
 * against StandInServer. Before each tap, CommonUtil's static lastClickTime is zeroed by
 * reflection so the fast-click guard lets the tap through. StandInServer's received log is cleared
 * at the same time, so the endpoints hit by that tap can be checked in order. One test takes a
 * coupon with a small account and checks the four calls made; the other checks that the flow stops
 * at login, then at the honor level, then at real-name verification.
 */
package com.quasanex.app.huov7.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A game's coupons from its detail page: the list and the take with its checks in order. */
@RunWith(RobolectricTestRunner.class)
public class GameCouponActivityTest {

    @Before
    public void setUp() throws Exception {
        // The coupon list loads as the activity is created, so the server has to be up before
        // open.
        StandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        // Drains posted work, then zeroes the guard so the next test's first tap is not swallowed.
        ShadowLooper.idleMainLooper();
        clearClickGuard();
    }

    private static void clearClickGuard() throws Exception {
        // setLong with a null target only works on a static long field; 0 puts the last click far
        // enough back for any next tap to pass.
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private static GameCouponActivity open(String gameId, int coupons) {
        GameCouponActivity activity = Robolectric.buildActivity(GameCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameCouponActivity.class)
                .putExtra("gameId", gameId).putExtra("gameName", "星际远征").putExtra("gameNameSuffix", "0.1折")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_coupons);
        // Waits for the expected row count, then measures and lays out at 1080 by 2000 so
        // findViewHolderForAdapterPosition returns holders for the rows.
        Await.until(() -> list.getAdapter().getItemCount() == coupons);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return activity;
    }

    /** Taps a coupon row and waits until a dialog with the view shows. */
    private static Dialog take(GameCouponActivity activity, int row, int viewId) throws Exception {
        clearClickGuard();
        // Cleared so that received() afterwards lists only the requests this tap sends, in order.
        StandInServer.received().clear();
        RecyclerView list = activity.findViewById(R.id.rlv_coupons);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cl_container).performClick();
        // Different outcomes open different dialogs, so the wait requires one that is showing and
        // contains viewId.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void takeWithASmallAccountKeepsTheCoupon() throws Exception {
        // User 1001 is logged in before opening, so the tap gets past the login check.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        GameCouponActivity activity = open("1", 2);
        Dialog accounts = take(activity, 0, R.id.ll_accounts);
        LinearLayout rows = accounts.findViewById(R.id.ll_accounts);
        assertEquals("小号1", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        accounts.findViewById(R.id.tv_confirm).performClick();
        Await.until(() -> "领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject coupon = Store.find(Store.list("detail", "coupons"), "couponId", "1");
        // After the take, coupon 1's remainNum in Store is 4.
        assertEquals(4, coupon.get("remainNum").getAsInt());
        // The first four requests fix the order: login check, real-name check, small-account list,
        // then the take.
        assertEquals(Arrays.asList("user/isLogin", "user/isFullVerify", "game/coupon/smallAccountList", "game/coupon/tookV2"),
                StandInServer.received().subList(0, 4));
    }

    @Test
    public void takeChecksLoginThenHonorLevelThenRealName() throws Exception {
        GameCouponActivity activity = open("1", 2);
        clearClickGuard();
        ((RecyclerView) activity.findViewById(R.id.rlv_coupons)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_container).performClick();
        assertEquals(LoginActivityV1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // honor coupon (level 2) for a level-1 member: stops at the level
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // Row 1 is the honor coupon, and its refusal dialog is recognised by tv_tip.
        Dialog fail = take(activity, 1, R.id.tv_tip);
        assertEquals("您的荣誉会员等级不足，暂不能领取", ((TextView) fail.findViewById(R.id.tv_tip)).getText().toString());
        fail.dismiss();
        // No real-name request was sent, so the level check stops the flow before verification.
        assertFalse(StandInServer.received().contains("user/isFullVerify"));

        // a user without real name: stops at the verification
        LoginControl.saveLogin(1002, "guest2", Store.newSession(1002));
        // android.R.id.message marks a plain AlertDialog, whose message is then read through its
        // shadow.
        take(activity, 0, android.R.id.message);
        assertEquals("领取需要实名认证，是否前往认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // For row 0, neither the level endpoint nor the small-account list is requested once
        // verification fails.
        assertFalse(StandInServer.received().contains("gloryVip/getGloryVipLevel"));
        assertFalse(StandInServer.received().contains("game/coupon/smallAccountList"));
    }
}
