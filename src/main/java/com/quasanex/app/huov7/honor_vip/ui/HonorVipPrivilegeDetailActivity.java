package com.quasanex.app.huov7.honor_vip.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 特权详情: one honor-VIP privilege (the tab) at the given level.
 */
public class HonorVipPrivilegeDetailActivity extends TitlePageActivity {
    static final int TAB_COUNT = 10;

    public static void start(Context context, int level, int tab) {
        Intent intent = new Intent(context, HonorVipPrivilegeDetailActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "特权详情";
    }

    @Override
    protected void onPageCreated() {
        int tab = getIntent().getIntExtra("tab", 0);
        tvPageText.setVisibility(View.VISIBLE);
        tvPageText.setText("荣誉V" + getIntent().getIntExtra("level", 0) + " · 特权" + (tab + 1));
    }
}
