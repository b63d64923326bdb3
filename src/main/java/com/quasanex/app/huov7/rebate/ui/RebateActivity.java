package com.quasanex.app.huov7.rebate.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.quasanex.app.huov7.rebate.adapter.ApplyRecordRcyAadapter;
import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 返利申请: the user's rebate applications (rebate/applyList) with their state; 申请返利 opens the
 * recharge orders to pick from. The list reloads when the page comes back.
 */
public class RebateActivity extends TitlePageActivity {
    private RebateListPage page;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RebateActivity.class));
    }

    @Override
    protected String pageTitle() {
        return "返利申请";
    }

    @Override
    protected void onPageCreated() {
        page = new RebateListPage(flPage, new ApplyRecordRcyAadapter(), "rebate/applyList", new JsonObject());
        page.tvEmpty.setText("没有任何申请记录哦");
        page.tvBottom.setVisibility(View.VISIBLE);
        page.tvBottom.setText("申请返利");
        page.tvBottom.setOnClickListener(v -> UserChargeOrderListActivity.start(this, null, null, null, null, null, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.load();
    }
}
