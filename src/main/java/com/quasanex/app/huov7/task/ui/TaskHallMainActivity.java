package com.quasanex.app.huov7.task.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 任务大厅: the smallest screen its launch implies (title bar and back).
 */
public class TaskHallMainActivity extends TitlePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskHallMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "任务大厅";
    }
}
