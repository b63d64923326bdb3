/*
 * Shows each of the two returning-user gift dialogs in a Robolectric activity, checks how many
 * gift rows its RecyclerView holds, and taps the claim button. Each test then waits for the
 * success toast, checks the first request path StandInServer recorded, and waits until the dialog
 * has closed and its dismiss listener has run. setUp saves user 1001 with a new session and zeroes
 * CommonUtil's static lastClickTime before the host activity is built.
 */
package com.quasanex.app.huov7.olduser_recurrence.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListGiftBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReturnGiftDialogsTest {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        // lastClickTime is static, so reflection writes it with a null target; because it is
        // static, its value would otherwise carry over from tests run earlier in the same JVM.
        java.lang.reflect.Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void returningUserDialogListsTheGiftsAndClaimsThem() {
        OldUserRecurrenceDialogUtil util = new OldUserRecurrenceDialogUtil();
        boolean[] next = {false}; // the caller's next popup
        // A one-element array is used because a lambda can only capture effectively final locals,
        // yet the listener must record that it ran.
        util.setDismissListener(() -> next[0] = true);
        // The list passed here is what the dialog's RecyclerView shows, so two beans give the item
        // count of 2 asserted below.
        util.show(host, 30, new ArrayList<>(Arrays.asList(new OldUserWelfareBean(1, 100), new OldUserWelfareBean(2, 3))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rlv_welfare)).getAdapter().getItemCount());
        dialog.findViewById(com.adxyz11.xyzapp.R.id.tv_get).performClick();
        // Claiming completes asynchronously, so the toast is polled with Await.until rather than
        // read at once.
        Await.until(() -> "领取成功，可前往个人中心查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("UserReturn/receiveReturnGift", StandInServer.received().get(0));
        // Both conditions must hold together: the listener has run and the dialog is no longer
        // showing.
        Await.until(() -> next[0] && !dialog.isShowing());
    }

    @Test
    public void whiteListDialogListsTheGiftsAndClaimsThem() {
        WhiteListWelfareDialogUtil util = new WhiteListWelfareDialogUtil();
        boolean[] next = {false};
        util.setDismissListener(() -> next[0] = true);
        // Gson fills the bean's type and desc from JSON instead of going through a constructor.
        OldUserWhiteListGiftBean gift = new Gson().fromJson("{\"type\":1,\"desc\":\"648元礼包\"}", OldUserWhiteListGiftBean.class);
        util.show(host, new ArrayList<>(Arrays.asList(gift)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.rlv_welfare)).getAdapter().getItemCount());
        dialog.findViewById(com.adxyz11.xyzapp.R.id.tv_get).performClick();
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The white-list dialog claims through a different request path from the returning-user
        // dialog above.
        assertEquals("welfare/get", StandInServer.received().get(0));
        // the white-list gift's 100 points are credited
        assertEquals("220", Store.find(Store.list("user", "users"), "id", "1001").get("myintegral").getAsString());
        Await.until(() -> next[0] && !dialog.isShowing());
    }
}
