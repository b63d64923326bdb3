package com.quasanex.app.huov7.task.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 每日任务: the smallest screen its launch implies (title bar and back).
 */
public class DailyTaskNewActivity extends TitlePageActivity {

    public static void start(Context context, boolean isFromH5) {
        Intent intent = new Intent(context, DailyTaskNewActivity.class);
        intent.putExtra("isFromH5", isFromH5);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "每日任务";
    }
}
