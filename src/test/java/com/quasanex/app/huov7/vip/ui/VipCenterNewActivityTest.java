/*
 * Taps every entry on VipCenterNewActivity in turn and checks which activity each one starts, plus
 * the "postion" extra for the score mall. It then opens the buy-record page with the last intent
 * and waits for its single record, and checks the back arrow. A second test reads the rule text on
 * VipLevelDetailWebActivity. A logged-in user 1001 is saved before each test.
 */
package com.quasanex.app.huov7.vip.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.monthcard.ui.MonthCardActivity;
import com.quasanex.app.huov7.smallaccountrecycle.ui.SmallAccountRecycleActivity;
import com.quasanex.app.huov7.task.ui.DailyTaskNewActivity;
import com.quasanex.app.huov7.task.ui.ScoreMallNewActivity;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.ui.SigninNewActivity;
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
import static org.junit.Assert.assertTrue;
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
    public void eachEntryOpensWhatItNamesAndRecordsLoad() {
        // Each pair is a view id and the activity its click must start; several ids share a
        // target.
        Object[][] targets = {
                {R.id.tv_growth_system_des, VipGrowthDetailActivity.class}, {R.id.tv_vip_rule, VipLevelDetailWebActivity.class},
                {R.id.ll_privilege_container, VipLevelDetailWebActivity.class}, {R.id.ll_task_bonus_container, TaskHallMainActivity.class},
                {R.id.tv_enter_task_hall, TaskHallMainActivity.class}, {R.id.ll_vip_task_container, DailyTaskNewActivity.class},
                {R.id.ll_sign_bonus_container, SigninNewActivity.class}, {R.id.ll_cost_relief_container, MonthCardActivity.class},
                {R.id.ll_recycler_value_add_container, SmallAccountRecycleActivity.class}, {R.id.tv_open_or_renew_vip, VipBuyWebActivity.class},
                {R.id.iv_banner, VipBuyWebActivity.class}, {R.id.rl_vip_exchange_container, ScoreMallNewActivity.class},
                {R.id.tv_vip_buy_record, VipBuyRecordActivity.class}};
        VipCenterNewActivity activity = Robolectric.buildActivity(VipCenterNewActivity.class).setup().get();
        Intent started = null;
        for (Object[] target : targets) {
            ShadowLooper.idleMainLooper(); // the debouncing click guard re-opens on the main looper
            activity.findViewById((Integer) target[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent from its own click.
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) target[1]).getName(), started.getComponent().getClassName());
            // Missing extras read as 0, so only a click that passes 2 under this exact key passes.
            if (target[1] == ScoreMallNewActivity.class) assertEquals(2, started.getIntExtra("postion", 0));
        }
        // After the loop started holds the last entry's intent, tv_vip_buy_record's, so the record
        // page is built from what the centre really sent.
        VipBuyRecordActivity recordPage = Robolectric.buildActivity(VipBuyRecordActivity.class, started).setup().get();
        RecyclerView list = recordPage.findViewById(R.id.recyclerView);
        // One record is loaded from the server for user 1001.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Lets the click guard re-open before the back arrow is tapped.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_titleLeft).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLevelPageShowsTheRulesOfEveryLevel() {
        VipLevelDetailWebActivity page = Robolectric.buildActivity(VipLevelDetailWebActivity.class).setup().get();
        String rules = ((TextView) page.findViewById(R.id.tv_vip_rules)).getText().toString();
        // split drops trailing empty strings, so a final newline would not change the count of 12
        // lines.
        assertEquals(12, rules.split("\n").length);
        assertTrue(rules.contains("普通会员 积分100%：登录20/0 分享50/0"));
        assertTrue(rules.contains("VIP3 积分220%：登录44/28 分享110/70 答题220/70 首充220/140 云购110/70 充值100元1320/1120 充值50元550/280"));
        assertTrue(rules.contains("VIP10 积分300%"));
    }
}
