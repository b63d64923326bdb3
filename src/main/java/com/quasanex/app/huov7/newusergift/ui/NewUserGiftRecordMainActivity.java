package com.quasanex.app.huov7.newusergift.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 领取记录: the smallest screen its launch implies (title bar and back).
 */
public class NewUserGiftRecordMainActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewUserGiftRecordMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "领取记录";
    }
}
