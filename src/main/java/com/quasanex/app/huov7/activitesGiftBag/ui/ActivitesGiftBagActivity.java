package com.quasanex.app.huov7.activitesGiftBag.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 送648: the smallest screen its launch implies (title bar and back).
 */
public class ActivitesGiftBagActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivitesGiftBagActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "送648";
    }
}
