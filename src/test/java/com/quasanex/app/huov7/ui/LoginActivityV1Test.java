/*
 * Logs in through LoginActivityV1's form with StandInServer running and records every String
 * posted on the default EventBus. loginWith builds the screen, fills in the account and password
 * and taps login; the result arrives asynchronously, so each test waits for it. With the right
 * password the screen finishes, LoginControl holds user 1001, LOGIN_SUCCESS is posted first, and
 * AuthLoginUtil.checkLogin then reports success. With a wrong password only a toast appears: the
 * screen stays, no login is stored and nothing is posted.
 */
package com.quasanex.app.huov7.ui;

import android.app.Application;
import android.widget.EditText;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityV1Test {
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty list,
     * filled in posting order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Receives any String posted on the default bus while this instance is registered.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus lives for the whole process; without unregistering, an old test instance
        // would go on collecting events.
        EventBus.getDefault().unregister(this);
    }

    private LoginActivityV1 loginWith(String account, String password) {
        ActivityController<LoginActivityV1> controller = Robolectric.buildActivity(LoginActivityV1.class).setup();
        LoginActivityV1 activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // The tap only starts the login request, so callers must wait for its outcome.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void loginMakesIsLoginPass() {
        LoginActivityV1 activity = loginWith("13800000001", "123456");
        // Finishing the screen marks a completed login; the assertions after it read the state the
        // login left behind.
        Await.until(activity::isFinishing);
        assertTrue(LoginControl.isLogin());
        assertEquals(1001, LoginControl.getUserId());
        assertEquals(LoginActivityV1.LOGIN_SUCCESS, events.get(0));

        List<String> result = new ArrayList<>();
        // The listener records "in" on success or the failure message otherwise; the wait below
        // covers an asynchronous callback.
        AuthLoginUtil.getInstance().checkLogin(activity, new AuthLoginUtil.OnLoginListener() {
            @Override
            public void onLoginSuccess() {
                result.add("in");
            }

            @Override
            public void onLoginFailed(String msg) {
                result.add(msg);
            }
        });
        Await.until(() -> !result.isEmpty());
        assertEquals("in", result.get(0));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivityV1 activity = loginWith("13800000001", "654321");
        // A refused password is reported only by this toast text.
        Await.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(LoginControl.isLogin());
        assertTrue(events.isEmpty());
    }
}
