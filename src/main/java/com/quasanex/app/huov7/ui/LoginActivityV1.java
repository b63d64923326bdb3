/*
 * Logs a user in with account and password. login checks both fields, wraps them as a JSON body in
 * HttpParamsBuild and posts it to user/login with a decoding callback. That callback gets the
 * authkey of the same build. A reply with a token saves the user through LoginControl, adds the
 * account to the local login list, toasts the server message, posts LOGIN_SUCCESS to the default
 * EventBus and closes the screen. A reply without a token only toasts the message.
 */
package com.quasanex.app.huov7.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;

import org.greenrobot.eventbus.EventBus;

/**
 * Account and password login against user/login. On success the user is saved through LoginControl
 * (and in the device's login list) and LOGIN_SUCCESS is posted on the EventBus; a refusal is toasted.
 * 忘记密码 opens the find-password-by-phone screen.
 */
public class LoginActivityV1 extends ImmerseActivity {
    /** The String event posted after a successful login. */
    public static final String LOGIN_SUCCESS = "login_success";
    private EditText etAccount;
    private EditText etPassword;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivityV1.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v1);
        etAccount = findViewById(R.id.et_login_account);
        etPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.tv_login_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_forget_pwd).setOnClickListener(v -> FindPwdByPhoneActivity.start(this));
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces in a password are sent exactly
        // as typed.
        final String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Empty input stops here with a toast and sends nothing. An account made only of spaces
        // counts as empty once trimmed.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            T.show(this, getString(R.string.login_input_empty));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("username", account);
        body.addProperty("password", password);
        HttpParamsBuild build = new HttpParamsBuild(body.toString());
        // The callback is built with the authkey from the same HttpParamsBuild that encodes this
        // request, so request and reply use one key.
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data, String code, String msg) {
                // A successful call that returns no data or an empty token is treated as a
                // refusal. The user stays on the screen and sees the server's message.
                if (data == null || TextUtils.isEmpty(data.getToken())) {
                    T.show(LoginActivityV1.this, msg);
                    return;
                }
                // Saving happens before the event is posted, so LOGIN_SUCCESS subscribers can
                // already read the stored login.
                LoginControl.saveLogin(data.getUser_id(), account, data.getToken());
                UserLoginInfodao.getInstance(LoginActivityV1.this).saveUserLoginInfo(account);
                T.show(LoginActivityV1.this, msg);
                EventBus.getDefault().post(LOGIN_SUCCESS);
                finish();
            }
        };
        callback.setShowTs(true);
        callback.setShowLoading(true);
        callback.setLoadingCancel(false);
        RxVolley.post(AppApi.getUrl("user/login"), build.getHttpParams(), callback);
    }
}
