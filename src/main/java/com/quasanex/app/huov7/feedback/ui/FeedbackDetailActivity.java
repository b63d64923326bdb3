/*
 * A TitlePageActivity that shows a feedback number. start() passes the id as the "feedbackId"
 * extra, and onPageCreated prints it in the page text.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 反馈详情: opened after a legacy feedback is posted, with the id the server gave it.
 */
public class FeedbackDetailActivity extends TitlePageActivity {

    public static void start(Context context, String feedbackId) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("feedbackId", feedbackId);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "反馈详情";
    }

    @Override
    protected void onPageCreated() {
        tvPageText.setVisibility(View.VISIBLE);
        // If the extra is absent, getStringExtra returns null and string concatenation prints
        // "null" after the label.
        tvPageText.setText("反馈编号：" + getIntent().getStringExtra("feedbackId"));
    }
}
