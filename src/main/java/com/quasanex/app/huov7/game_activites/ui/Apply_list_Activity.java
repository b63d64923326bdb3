package com.quasanex.app.huov7.game_activites.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 申请记录: the smallest screen its launch implies (title bar and back).
 */
public class Apply_list_Activity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, Apply_list_Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "申请记录";
    }
}
