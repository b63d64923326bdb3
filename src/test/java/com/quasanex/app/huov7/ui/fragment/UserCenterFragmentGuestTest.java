package com.quasanex.app.huov7.ui.fragment;

import android.widget.TextView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: the guest state when the server answers 1002 (a class of its own: a JVM per test class). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentGuestTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        // The session string is not the Store.newSession value that the logged-in test saves, and
        // this is what drives the page into the guest state.
        LoginControl.saveLogin(1001, "13800000001", "expired");
    }

    private TextView openMineTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the pages are set up (on page 0) once the tab icons' answer is in; the tap goes after that
        Await.until(() -> ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.main_vp)).getAdapter() != null);
        activity.findViewById(R.id.rl_tab_mine).performClick();
        Await.until(() -> activity.findViewById(R.id.tv_nickName) != null);
        TextView nickname = activity.findViewById(R.id.tv_nickName);
        String hint = nickname.getContext().getString(R.string.default_login_hint);
        // The hint text marks the guest state. Waiting on the text, not just on the view, lets the
        // page's login check finish before the caller asserts.
        Await.until(() -> hint.equals(nickname.getText().toString()));
        return nickname;
    }

    /** The fast-click guard and ButterKnife's click debounce are static: the next test starts with both clear. */
    @org.junit.After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = com.quasanex.app.huov7.util.CommonUtil.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is reached by reflection. Setting it to 0 makes
        // the next fast-click check see a long gap since the last tap.
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void unknownSessionShowsTheGuestState() {
        // The SDK flag starts at true so that the last assertion shows the page cleared it, rather
        // than it having been false all along.
        com.game.sdk.SdkConstant.isLogin = true;
        TextView nickname = openMineTab();
        assertEquals("账号：游客", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_coin_amount)).getText().toString());
        assertEquals(false, LoginControl.isLogin());
        assertEquals(false, com.game.sdk.SdkConstant.isLogin);
    }

    /** Logged out, a login-gated entry opens nothing (its check answers 请先登录); the guest name opens the login screen, after which the page shows the user and the entry opens. */
    @Test
    public void loggedOutEntriesAskForLoginAndTheNameOpensIt() throws Exception {
        TextView nickname = openMineTab();
        for (int id : new int[]{R.id.riv_head_img, R.id.ll_basic_data_container, R.id.rl_msg_container, R.id.rl_daily_singin,
                R.id.ll_recharge, R.id.ll_gift_bag_container, R.id.ll_recharge_record_container, R.id.ll_favorite_container,
                R.id.ll_coupon_center_container, R.id.ll_welfare_coin_tip, R.id.ll_rebate_container, R.id.iv_tiktok}) {
            // Without this reset, the taps in this loop come within the fast-click window and are
            // dropped, and the no-start assertion would pass without the login check ever running.
            tearDown();
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            // The toast proves the gated check ran. ShadowToast was reset just above, so an
            // earlier toast can't satisfy the wait.
            Await.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // The guest name is not gated: its tap starts the login screen at once, with no wait.
        nickname.performClick();
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivityV1.class.getName(), intent.getComponent().getClassName());

        LoginActivityV1 login = Robolectric.buildActivity(LoginActivityV1.class, intent).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_login_account)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // This nickname view is the one on the still-open 我的 page, so the wait shows that the page
        // refreshes itself after the login.
        Await.until(() -> "玩家1001".equals(nickname.getText().toString()));
        // Clears the click guard again, since the loop's last tap was recent.
        tearDown();
        activity.findViewById(R.id.riv_head_img).performClick();
        android.content.Intent[] started = new android.content.Intent[1];
        // A one-element array lets the lambda keep the intent it found, because locals captured by
        // a lambda must be effectively final.
        Await.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(com.quasanex.app.huov7.ui.AccountManageActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
