package com.quasanex.app.huov7.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * The account screen opened from the user centre's avatar and 基本资料 entries. Its callers name only the screen: a title bar with back.
 */
public class AccountManageActivity extends ImmerseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountManageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_container);
        ((TextView) findViewById(R.id.tv_titleName)).setText("账号管理");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
    }
}
