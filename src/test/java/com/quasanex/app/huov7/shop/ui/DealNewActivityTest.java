/*
 * Follows DealNewActivity's trades tab from logged out to logged in. Selecting the tab as a guest
 * must start LoginActivityV1. The test then saves a login and posts LOGIN_SUCCESS on the default
 * EventBus. After that, the MyTransactionFragment the activity holds loads three items, and the
 * change price button eventually brings up an alert dialog.
 */
package com.quasanex.app.huov7.shop.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.shop.ui.fragment.MyTransactionFragment;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.standin.Await;
import com.quasanex.standin.StandInServer;
import com.quasanex.standin.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The trade-only start's 我的交易: a guest goes to the login screen; logged in, the tab lists the user's goods, and 改价 opens the price dialog. */
@RunWith(RobolectricTestRunner.class)
public class DealNewActivityTest {

    @Test
    public void aGuestLogsInFromMyTradesAndReachesTheListings() throws Exception {
        StandInServer.start(0);
        LoginControl.clearLogin();
        DealNewActivity activity = Robolectric.buildActivity(DealNewActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_tabs)).setCurrentItem(1);
        Await.until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && LoginActivityV1.class.getName().equals(next.getComponent().getClassName());
        });

        // The login is saved before the event is posted, so code reacting to LOGIN_SUCCESS already
        // finds user 1001 logged in.
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
        EventBus.getDefault().post(LoginActivityV1.LOGIN_SUCCESS);
        // The fragment is found by type among those in the activity's fragment manager, not by tag
        // or index.
        MyTransactionFragment page = (MyTransactionFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyTransactionFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // As in MySellProviderTest, change price at position 1 is clicked again until
        // game/accountCharge has been requested, and the wait ends once an alert dialog has been
        // shown.
        Await.until(() -> {
            if (!StandInServer.received().contains("game/accountCharge")) {
                list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_change_price).performClick();
            }
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
    }
}
