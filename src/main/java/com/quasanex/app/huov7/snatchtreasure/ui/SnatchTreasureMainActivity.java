package com.quasanex.app.huov7.snatchtreasure.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 积分夺宝: the smallest screen its launch implies (title bar and back).
 */
public class SnatchTreasureMainActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SnatchTreasureMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "积分夺宝";
    }
}
