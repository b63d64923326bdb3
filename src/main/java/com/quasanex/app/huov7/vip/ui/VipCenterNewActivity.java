/*
 * Serves as the VIP hub: onCreate only sets the layout, and onClick sends each tapped view id to
 * another screen. Several ids share a target; for example, both the rules text and the privilege
 * block open the level page, and both the open/renew button and the banner open the pay page.
 */
package com.quasanex.app.huov7.vip.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.monthcard.ui.MonthCardActivity;
import com.quasanex.app.huov7.smallaccountrecycle.ui.SmallAccountRecycleActivity;
import com.quasanex.app.huov7.task.ui.DailyTaskNewActivity;
import com.quasanex.app.huov7.task.ui.ScoreMallNewActivity;
import com.quasanex.app.huov7.task.ui.TaskHallMainActivity;
import com.quasanex.app.huov7.ui.SigninNewActivity;

/**
 * 会员中心: each entry opens what it names; opening or renewing VIP is the web pay page.
 */
public class VipCenterNewActivity extends ImmerseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipCenterNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center_new);
    }

    /**
     * Dispatches on the view id, and an unlisted id does nothing. Some targets take an argument:
     * DailyTaskNewActivity gets false, MonthCardActivity 0, SmallAccountRecycleActivity 1 and
     * ScoreMallNewActivity position 2; what these mean is up to those screens.
     */
    public void onClick(View view) {
        int id = view.getId();
        // The title bar's left icon works as back.
        if (id == R.id.iv_titleLeft) {
            finish();
        } else if (id == R.id.tv_growth_system_des) {
            VipGrowthDetailActivity.start(this);
        } else if (id == R.id.tv_vip_rule || id == R.id.ll_privilege_container) {
            VipLevelDetailWebActivity.start(this);
        } else if (id == R.id.ll_task_bonus_container || id == R.id.tv_enter_task_hall) {
            TaskHallMainActivity.start(this);
        } else if (id == R.id.ll_vip_task_container) {
            DailyTaskNewActivity.start(this, false);
        } else if (id == R.id.ll_sign_bonus_container) {
            SigninNewActivity.start(this);
        } else if (id == R.id.ll_cost_relief_container) {
            MonthCardActivity.start(this, 0);
        } else if (id == R.id.ll_recycler_value_add_container) {
            SmallAccountRecycleActivity.start(this, 1);
        } else if (id == R.id.tv_vip_buy_record) {
            VipBuyRecordActivity.start(this);
        } else if (id == R.id.rl_vip_exchange_container) {
            ScoreMallNewActivity.startWithPosition(this, 2);
        } else if (id == R.id.tv_open_or_renew_vip || id == R.id.iv_banner) {
            VipBuyWebActivity.start(this);
        }
    }
}
