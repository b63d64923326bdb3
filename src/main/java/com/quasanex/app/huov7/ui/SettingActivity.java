/*
 * Builds the settings screen: a push switch stored in preferences, a version-check button and a
 * logout button. The last two post EventBus events for subscribers elsewhere and then close the
 * screen.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.liang530.control.LoginControl;
import com.liang530.log.SP;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.model.CheckUpdateEvent;
import com.quasanex.app.huov7.model.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of the user centre: the push switch the launch gate reads (push_setting), a version
 * check (CheckUpdateEvent) and, when logged in, logout (LogoutEvent).
 */
public class SettingActivity extends ImmerseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_titleName)).setText("设置");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        CheckBox cbPush = findViewById(R.id.cb_push);
        // Starts switched on when no value has been saved yet.
        cbPush.setChecked(SP.getBoolean("push_setting", true));
        // Writes each toggle at once, so leaving the screen needs no save step.
        cbPush.setOnCheckedChangeListener((b, checked) -> SP.putBoolean("push_setting", checked).apply());
        findViewById(R.id.tv_check_update).setOnClickListener(v -> {
            EventBus.getDefault().post(new CheckUpdateEvent());
            finish();
        });
        View logout = findViewById(R.id.tv_logout);
        // Visibility is decided once, at creation. A login made while the screen is open does not
        // show the button until the screen is opened again.
        logout.setVisibility(LoginControl.isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            // Clears the login before LogoutEvent is posted, so subscribers already see the
            // logged-out state.
            LoginControl.clearLogin();
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        });
    }
}
