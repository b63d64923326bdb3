package com.quasanex.app.huov7.vip.ui;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.task.ui.ScoreMallNewActivity;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipCenterNewActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(0);
        LoginControl.saveLogin(1001, "13800000001", Store.newSession(1001));
    }

    @Test
    public void entriesOpenWhatTheyNameAndRecordsLoad() {
        VipCenterNewActivity activity = Robolectric.buildActivity(VipCenterNewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.rl_vip_exchange_container).performClick();
        Intent exchange = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreMallNewActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals(2, exchange.getIntExtra("postion", 0));
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_open_or_renew_vip).performClick();
        assertEquals(VipBuyWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_vip_buy_record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipBuyRecordActivity.class.getName(), records.getComponent().getClassName());

        VipBuyRecordActivity recordPage = Robolectric.buildActivity(VipBuyRecordActivity.class, records).setup().get();
        RecyclerView list = recordPage.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
