/*
 * Drives the launch gate through Robolectric: it builds PermissionActivity and then reads the
 * shown dialogs, the stored "is_show_rule_dialog" preference and the intents the activity starts.
 * Each test begins with a running StandInServer and ends by clearing the static click timing. The
 * first-run cases rely on the preference being absent, so it reads as true. The later-run cases
 * write false before the activity is built.
 */
package com.quasanex.app.huov7.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.liang530.log.SP;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch gate: the rules dialog on first run, its refusal dialog, straight on later. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so any request the activity sends during creation has a server
        // to reach.
        StandInServer.start(0);
    }

    /** The fast-click guard and ButterKnife's click debounce are static: the next test starts with both clear. */
    @org.junit.After
    public void tearDown() throws Exception {
        // Runs whatever this test left queued on the main looper, so that it cannot run during the
        // next test.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // lastClickTime is static, so setLong takes a null receiver; the reset to 0 stops the next
        // test's first click from counting as too soon after this test's last one.
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void acceptingTheRulesStoresTheChoiceAndStartsTheApp() {
        // setup() takes the activity through create, start and resume, so the rules dialog is
        // already showing when getLatestDialog is read.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.tv_agree).performClick();
        // The agree click posts its follow-up work, and idling runs it before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The default passed is true, so reading false proves the choice was written.
        assertFalse(SP.getBoolean("is_show_rule_dialog", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceClosesWithoutStarting() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(R.id.tv_deny).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotSame(rules, confirm);
        assertTrue(confirm.isShowing());
        // its agreement link opens the policy screen and is recorded for system/appbbs
        android.text.Spanned rule = (android.text.Spanned) ((android.widget.TextView) confirm.findViewById(R.id.tv_rule_tip)).getText();
        android.text.style.ClickableSpan[] links = rule.getSpans(0, rule.length(), android.text.style.ClickableSpan.class);
        // The tip text carries exactly two clickable spans; the first one opens the policy screen.
        assertEquals(2, links.length);
        links[0].onClick(confirm.findViewById(R.id.tv_rule_tip));
        // This consumes the policy intent, so the later null check only sees what the final
        // refusal started.
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, com.game.sdk.SdkConstant.clickAgreement);
        confirm.findViewById(R.id.tv_deny).performClick();

        assertTrue(activity.isFinishing());
        // Null means the second refusal started nothing after the policy screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Still the default: refusing never stores a choice, so the dialog comes back on the next
        // run.
        assertTrue(SP.getBoolean("is_show_rule_dialog", true));
    }

    @Test
    public void laterRunsGoStraightOn() {
        // commit() writes synchronously, so the activity already reads false during setup.
        SP.putBoolean("is_show_rule_dialog", false).commit();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A link whose flag is no number starts the app as a link without one does. */
    @Test
    public void aLinkWithANonNumericFlagStillStartsTheApp() {
        SP.putBoolean("is_show_rule_dialog", false).commit();
        Intent link = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .setData(android.net.Uri.parse("huov7://start?flag=abc"));
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, link).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 separates a missing extra from a present 0, so "abc" must have been
        // turned into an explicit 0.
        assertEquals(0, next.getIntExtra("flag", -1));
    }
}
