/*
 * A Robolectric test of NewUserBigGiftActivity logs user 1001 in and waits for the daily list
 * (rl_list, two tasks) and the total list (rl_list_more, three tasks) to fill. It checks the 2/5
 * mission count and the end countdown, which it drives by idling the main looper for set spans of
 * time. It then claims the first daily task and waits for the score to read 70.
 */
package com.quasanex.app.huov7.newusergift.ui;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewUserBigGiftActivityTest {

    @Test
    public void tasksAreListedAndAFinishedOneIsClaimed() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        NewUserBigGiftActivity activity = Robolectric.buildActivity(NewUserBigGiftActivity.class).setup().get();
        RecyclerView day = activity.findViewById(R.id.rl_list);
        RecyclerView total = activity.findViewById(R.id.rl_list_more);
        Await.until(() -> day.getAdapter().getItemCount() == 2 && total.getAdapter().getItemCount() == 3);
        assertEquals("2/5", ((TextView) activity.findViewById(R.id.tv_mission_num)).getText().toString());
        // 86400 s left below 100%: unpadded h:m:s each second, a fixed zero time at the end
        TextView time = activity.findViewById(R.id.tv_time);
        org.junit.Assert.assertTrue(time.getText().toString().matches("结束倒计时：(24:0:0|23:59:59)"));
        // 3725 s is 1 h 2 min 5 s, so 24:0:0 less that is 22:57:55, or 22:57:54 if a second passed
        // during the load.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3725));
        org.junit.Assert.assertTrue(time.getText().toString().matches("结束倒计时：22:57:5[45]"));
        // A further full day runs past the end, where the text is the fixed padded zero time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(86400));
        assertEquals("结束倒计时：00:00:00", time.getText().toString());

        // The daily list is laid out so its first holder exists.
        day.measure(0, 0);
        day.layout(0, 0, 1080, 1000);
        TextView first = day.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_button);
        // The first daily task is finished, so its button reads 领取.
        assertEquals("领取", first.getText().toString());
        first.performClick();
        TextView score = activity.findViewById(R.id.tv_score);
        Await.until(() -> "70".equals(score.getText().toString()));
        // The latest dialog is a plain android.app.Dialog, not a subclass.
        assertEquals("android.app.Dialog", ShadowDialog.getLatestDialog().getClass().getName()); // the score dialog
    }
}
