/*
 * Tests the share page's two title buttons. For a logged-in user, the right button opens
 * CommRecordActivity with type 1 and the second right button opens ShareUserListActivity. A guest
 * is sent to LoginActivityV1 from both. tap resets the click time, clicks, and polls until an
 * activity has been started before taking its Intent. The first test also opens the records page
 * from that Intent and waits for the reward list request and its first row's title.
 */
package com.quasanex.app.huov7.share.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MakeMoneyActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        resetFastClick();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the login the first test saves, so the guest test never starts logged in,
        // whatever order JUnit runs the tests in.
        LoginControl.clearLogin();
        resetFastClick();
    }

    private static void resetFastClick() throws Exception {
        // Pending main-looper tasks run first, so none of them runs after the field has been
        // zeroed.
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private static Intent tap(MakeMoneyActivity activity, int id) throws Exception {
        // The click time is reset before every click because the two taps in one test come back to
        // back.
        resetFastClick();
        activity.findViewById(id).performClick();
        // peek leaves the Intent queued; getNextStartedActivity then removes it, so the next tap
        // sees only its own Intent.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rewardsAndInvitedListOpenForALoggedInUser() throws Exception {
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        MakeMoneyActivity activity = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
        assertEquals("分享好友", ((TextView) activity.findViewById(com.adxyz11.xyzapp.R.id.tv_titleName)).getText().toString());
        Intent records = tap(activity, com.adxyz11.xyzapp.R.id.tv_titleRight);
        assertEquals(CommRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("type", 0));
        assertEquals(ShareUserListActivity.class.getName(), tap(activity, R.id.tv_titleRight_second).getComponent().getClassName());

        CommRecordActivity rewards = Robolectric.buildActivity(CommRecordActivity.class, records).setup().get();
        RecyclerView list = rewards.findViewById(R.id.recyclerView);
        // title lays the list out on every poll, since rows exist only after layout; the wait ends
        // once the request has been seen and row 0 shows the expected title.
        Await.until(() -> StandInServer.received().contains("share/rewardList") && title(list).equals("邀请好友注册"));
    }

    @Test
    public void aGuestIsSentToLogin() throws Exception {
        MakeMoneyActivity activity = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
        // No login has been saved, so both buttons are expected to lead to the login screen.
        assertEquals(LoginActivityV1.class.getName(), tap(activity, com.adxyz11.xyzapp.R.id.tv_titleRight).getComponent().getClassName());
        assertEquals(LoginActivityV1.class.getName(), tap(activity, R.id.tv_titleRight_second).getComponent().getClassName());
    }

    private static String title(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getLayoutManager().findViewByPosition(0);
        // An empty string while row 0 is not yet bound lets a polling caller keep waiting instead
        // of failing on null.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }
}
