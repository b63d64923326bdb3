package com.quasanex.app.huov7.monthcard.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 省钱卡: opened with the user's card status (0 when unknown or none).
 */
public class MonthCardActivity extends TitlePageActivity {

    public static void start(Context context, int status) {
        Intent intent = new Intent(context, MonthCardActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "省钱卡";
    }
}
