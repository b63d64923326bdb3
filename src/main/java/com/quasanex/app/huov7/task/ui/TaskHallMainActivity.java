/*
 * Builds the task hall page under the title-page base, with one row that opens the dialog listing
 * achievement reset records.
 */
package com.quasanex.app.huov7.task.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.task.view.AchievementResetRecordDialogUtil;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 任务大厅: the smallest screen its launch implies (title bar and back), with the achievement
 * reset records (AchievementResetRecordDialogUtil).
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

    @Override
    protected void onPageCreated() {
        TextView record = addPageView(new TextView(this));
        record.setId(R.id.tv_reset_record);
        record.setText("成就重置记录");
        // A new dialog helper is made on each tap, so every tap opens a fresh records dialog.
        record.setOnClickListener(v -> new AchievementResetRecordDialogUtil().show(this));
    }
}
