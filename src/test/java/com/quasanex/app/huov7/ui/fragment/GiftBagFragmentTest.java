/*
 * Shows GiftBagFragment on its own with user 1001 logged in and waits for its single recharge-card
 * row. Claiming it should show an alert with the code the server recorded for that user under the
 * card's codes. The alert's negative button then opens MineGiftCouponListActivityNew, and the
 * row's label changes to claimed.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.ui.MineGiftCouponListActivityNew;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 648 tab (main page 3): the recharge-card games and a claim showing its CDK. */
@RunWith(RobolectricTestRunner.class)
public class GiftBagFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    /**
     * A measure spec of 0 is UNSPECIFIED with size 0. The layout to 1080x2000 then gives row 0 a
     * view holder. The helper measures again on each call because the row is rebound after the
     * claim.
     */
    private static TextView get(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get);
    }

    @Test
    public void cardClaimShowsTheCdkThenTheCardIsClaimed() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        GiftBagFragment fragment = GiftBagFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getContentView().findViewById(R.id.rl_game_list);
        // Exactly one card is expected.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("领取", get(list).getText().toString());
        assertEquals("648元充值卡", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_amount)).getText().toString());

        get(list).performClick();
        // The alert opens after the claim request answers, so it is polled.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // the card's next code, kept as the user's
        String code = Store.find(Store.list("areaA", "cards"), "id", "1").getAsJsonObject("codes").get("1001").getAsString();
        assertEquals("CDK0001", code);
        assertEquals("礼包码：" + code, shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button starts the coupon list screen straight away, before the row refresh
        // below.
        assertEquals(MineGiftCouponListActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The label changes only after the list is refreshed, so it is polled, with each poll
        // laying the list out again through get().
        Await.until(() -> "已领取".equals(get(list).getText().toString()));
        ShadowLooper.idleMainLooper();
    }
}
