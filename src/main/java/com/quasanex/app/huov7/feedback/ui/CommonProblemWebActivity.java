/*
 * A TitleWebActivity fixed to the 常见问题 title. start() puts the page address under the extra key
 * "url" and launches the page from the given Context.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitleWebActivity;

/**
 * 常见问题: the answer page of one FAQ row (SdkConstant.problemPrefixUrl + its key).
 */
public class CommonProblemWebActivity extends TitleWebActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonProblemWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "常见问题";
    }
}
