package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 绑定手机: the smallest screen its launch implies (title bar and back).
 */
public class BindPhoneActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "绑定手机";
    }
}
