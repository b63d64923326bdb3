/*
 * Opens the 福利兑换 screen, which is only the shared container layout with a title and a back button
 * that finishes it.
 */
package com.quasanex.app.huov7.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * The benefit-redemption screen of the user centre. Its callers name only the screen: a title bar with back.
 */
public class Benefit_redemption_Activity extends ImmerseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, Benefit_redemption_Activity.class);
        // A context that is not an Activity has no task to start into, so the new screen needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container layout supplies the title bar views that the next lines look up.
        setContentView(R.layout.activity_areaa_container);
        ((TextView) findViewById(R.id.tv_titleName)).setText("福利兑换");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
    }
}
