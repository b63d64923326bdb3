package com.quasanex.app.huov7.share.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.TitlePageActivity;

/**
 * 奖励记录: the rewards earned by sharing, of the given record type (1 invitation rewards).
 */
public class CommRecordActivity extends TitlePageActivity {

    public static void a(Context context, int type) {
        Intent intent = new Intent(context, CommRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "奖励记录";
    }
}
