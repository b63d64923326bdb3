package com.quasanex.app.huov7.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * The message screen opened from the home header, the recommend feed and the user centre. Its callers name only the screen: a title bar with back.
 */
public class MessageNewActivity extends ImmerseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageNewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaa_container);
        ((TextView) findViewById(R.id.tv_titleName)).setText("消息");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
    }
}
