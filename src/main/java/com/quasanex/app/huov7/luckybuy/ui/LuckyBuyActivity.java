package com.quasanex.app.huov7.luckybuy.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 幸运购: the smallest screen its launch implies (title bar and back).
 */
public class LuckyBuyActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LuckyBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "幸运购";
    }
}
