package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 签到: the smallest screen its launch implies (title bar and back).
 */
public class SigninNewActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SigninNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "签到";
    }
}
