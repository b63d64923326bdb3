package com.quasanex.app.huov7.newusergift.ui;

import com.quasanex.app.huov7.util.RxVolleyUtilTest;
import android.content.Intent;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.BindPhoneActivity;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


@RunWith(RobolectricTestRunner.class)
@Config(application = RxVolleyUtilTest.App.class)
public class AllUserGiftActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        // The fast-click guard is static: a tap of an earlier test, on an earlier clock, must not drop this one's.
        java.lang.reflect.Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private AllUserGiftActivity open(int userId) {
        LoginControl.saveLogin(userId, "u" + userId, Store.newSession(userId));
        Intent intent = new Intent().putExtra("isLogin", true);
        intent.setClassName("com.quasanex.app.huov7", AllUserGiftActivity.class.getName());
        AllUserGiftActivity activity = Robolectric.buildActivity(AllUserGiftActivity.class, intent).setup().get();
        Await.until(() -> statuses(activity).size() == 7);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<Integer> statuses(AllUserGiftActivity activity) {
        try {
            java.lang.reflect.Field f = AllUserGiftActivity.class.getDeclaredField("giftStatuses");
            f.setAccessible(true);
            return (java.util.List<Integer>) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutAPhoneTheFirstGiftSendsToPhoneBinding() {
        AllUserGiftActivity activity = open(1002);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_get_gift_1).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVerifiedUserClaimsTheFirstGift() {
        AllUserGiftActivity activity = open(1001);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_get_gift_1).performClick();
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
