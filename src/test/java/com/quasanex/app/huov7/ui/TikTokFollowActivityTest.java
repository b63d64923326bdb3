/*
 * Walks the Douyin follow-for-points screen against the store: first binding through
 * DouYinEntryActivity, then opening the profile in the Douyin app, then claiming the points. Each
 * tap first calls tearDown to clear the static click timing, so taps made close together are not
 * dropped. Store values are changed directly to stand for follow state that an outside app would
 * set. A restart of the screen makes it reload its state.
 */
package com.quasanex.app.huov7.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.dortara.DouYinEntryActivity;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 关注抖音送积分: bind through the Douyin SDK's callback, follow in the Douyin app, then claim the points once. */
@RunWith(RobolectricTestRunner.class)
public class TikTokFollowActivityTest {
    /**
     * Set by each test and read by text().
     */
    private TikTokFollowActivity activity;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clears the click timing and any earlier toast, so the wait only succeeds on the toast
     * produced by this tap.
     */
    private void tapThenToast(int id, String toast) throws Exception {
        tearDown();
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        Await.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindFollowAndClaimThePoints() throws Exception {
        StandInServer.start(0);
        // Logs in as user 1001, so that the screen's requests run under that user.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        ActivityController<TikTokFollowActivity> controller = Robolectric.buildActivity(TikTokFollowActivity.class).setup();
        activity = controller.get();
        Await.until(() -> "去绑定".equals(text(R.id.tv_go_bind)) && "关注抖音送100积分".equals(text(R.id.tv_title)));
        // Claiming before binding is refused with a toast.
        tapThenToast(R.id.tv_getgift, "您还未绑定抖音账号哦");

        tearDown();
        activity.findViewById(R.id.tv_go_bind).performClick();
        // The bind tap starts DouYinEntryActivity directly, and building that activity from this
        // intent runs the callback.
        Intent callback = shadowOf(activity).getNextStartedActivity();
        assertEquals(DouYinEntryActivity.class.getName(), callback.getComponent().getClassName());
        DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class, callback).setup().get();
        Await.until(entry::isFinishing);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        Await.until(() -> "已绑定".equals(text(R.id.tv_go_bind)) && "去关注".equals(text(R.id.tv_open_tiktok)));

        // With no Douyin package installed, the follow tap only shows a toast.
        tapThenToast(R.id.tv_open_tiktok, "您还未下载抖音哦");
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        // Registers the package name, so the screen now treats Douyin as installed.
        shadowOf(activity.getPackageManager()).installPackage(douyin);
        tearDown();
        activity.findViewById(R.id.tv_open_tiktok).performClick();
        // The profile link ends with qx1001, built from user id 1001.
        assertEquals("snssdk1128://user/profile/qx1001", shadowOf(activity).getNextStartedActivity().getDataString());

        Store.area("uc").getAsJsonObject("douyin").getAsJsonObject("1001").addProperty("isFollow", 1);
        // Cycling the lifecycle makes the screen reload and pick up the follow flag that was set
        // in the store.
        controller.pause().stop().restart().start().resume();
        Await.until(() -> "已关注".equals(text(R.id.tv_open_tiktok)));
        tearDown();
        activity.findViewById(R.id.tv_getgift).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("领取成功，获得100积分", ((TextView) done.findViewById(R.id.tv_tip)).getText().toString());
        done.findViewById(R.id.tv_confirm).performClick();
        assertEquals("已领取", text(R.id.tv_getgift));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The claim wrote the new point total and the taken flag to the stored user.
        assertEquals("220", Store.find(Store.list("user", "users"), "id", "1001").get("myintegral").getAsString());
        assertEquals(1, Store.find(Store.list("user", "users"), "id", "1001").get("douYinIsTook").getAsInt());
    }

    /** Official mode: the callback first asks whether to bind or only fetch the openId, and posts the code to officialDouYinAuth. */
    @Test
    public void officialCallbackAsksThenBinds() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // A static flag, so the finally block resets it; without that, later tests would also run
        // in official mode.
        com.game.sdk.SdkConstant.is_TikTok_offcial = true;
        try {
            activity = Robolectric.buildActivity(TikTokFollowActivity.class).setup().get();
            Await.until(() -> "去绑定".equals(text(R.id.tv_go_bind)));
            tearDown();
            activity.findViewById(R.id.tv_go_bind).performClick();
            DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            Dialog ask = ShadowDialog.getLatestDialog();
            // tv_update picks the bind option in the callback's question dialog.
            ask.findViewById(R.id.tv_update).performClick();
            Await.until(() -> "已绑定".equals(text(R.id.tv_go_bind)));
            assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
            assertEquals(true, entry.isFinishing());
            assertEquals(true, StandInServer.received().contains("DouYin/officialDouYinAuth"));
        } finally {
            com.game.sdk.SdkConstant.is_TikTok_offcial = false;
        }
    }
}
