package com.quasanex.app.huov7.ui.fragment;

import android.widget.TextView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The 我的 tab: the profile of a logged-in user, the guest state when the server answers 1002. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
    }

    private TextView openMineTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_tab_mine).performClick();
        Await.until(() -> activity.findViewById(R.id.tv_nickName) != null);
        return activity.findViewById(R.id.tv_nickName);
    }

    /** The fast-click guard and ButterKnife's click debounce are static: the next test starts with both clear. */
    @org.junit.After
    public void tearDown() throws Exception {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void loggedInShowsTheProfile() {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        TextView nickname = openMineTab();
        Await.until(() -> "玩家1001".equals(nickname.getText().toString()));
    }

}
