/*
 * Each step types into EditTexts, clicks, then waits with Await.until on the latest toast text,
 * because replies from StandInServer arrive asynchronously. The final check reads user 1001's
 * record straight from Store rather than through the page.
 */
package com.quasanex.app.huov7.ui;

import android.content.Intent;
import android.widget.EditText;

import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 忘记密码 on the login screen: a code sent to the phone, then a new password the server keeps; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdByPhoneActivityTest {

    private static void type(FindPwdByPhoneActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Clears ButterKnife's click debounce (a posted reset) first. */
    private static void submitFor(FindPwdByPhoneActivity page, String toast) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Clearing toasts here keeps the wait from matching a message left over from an earlier
        // submit.
        ShadowToast.reset();
        page.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetsThePasswordByPhone() throws Exception {
        StandInServer.start(0);
        LoginActivityV1 login = Robolectric.buildActivity(LoginActivityV1.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // The forget-password click only records the intent, and the reset page is built from it
        // by hand.
        Intent intent = shadowOf(login).getNextStartedActivity();
        FindPwdByPhoneActivity page = Robolectric.buildActivity(FindPwdByPhoneActivity.class, intent).setup().get();

        type(page, R.id.huo_sdk_et_account, "13800000001");
        page.findViewById(R.id.huo_sdk_btn_code).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is sent, the code button is disabled.
        assertFalse(page.findViewById(R.id.huo_sdk_btn_code).isEnabled());

        type(page, R.id.huo_sdk_et_code, "000000");
        type(page, R.id.huo_sdk_et_pwd, "newpass1");
        type(page, R.id.huo_sdk_et_pwd_confirm, "newpass2");
        // The mismatch is reported while the code is still the wrong 000000, so the confirmation
        // check comes before the code check.
        submitFor(page, "两次输入的密码不一致");
        type(page, R.id.huo_sdk_et_pwd_confirm, "newpass1");
        submitFor(page, "验证码错误");
        type(page, R.id.huo_sdk_et_code, "123456");
        submitFor(page, "密码已重置，请重新登录");
        assertTrue(page.isFinishing());
        // User 1001's record is read from Store's users list; its password must now be the
        // confirmed one.
        assertEquals("newpass1", Store.find(Store.list("user", "users"), "id", "1001").get("password").getAsString());
    }
}
