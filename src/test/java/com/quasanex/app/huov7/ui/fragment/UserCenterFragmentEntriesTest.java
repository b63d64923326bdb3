package com.quasanex.app.huov7.ui.fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab's login-gated entries, logged in: each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentEntriesTest {

    @Test
    public void loginGatedEntriesOpenTheirScreens() throws Exception {
        UserCenterFragmentTest test = new UserCenterFragmentTest();
        test.setUp();
        try {
            test.loginGatedEntriesOpenTheirScreens();
        } finally {
            test.tearDown();
        }
    }
}
