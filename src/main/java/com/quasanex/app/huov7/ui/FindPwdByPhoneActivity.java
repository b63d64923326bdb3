/*
 * Resets a password through a phone code. Tapping the code button checks that the number has 11
 * characters and posts sms/send. On success it disables the button and counts down 60 s on its
 * label. Submit checks phone, code, a password of at least 6 characters and a matching
 * confirmation, then posts user/findPwd and finishes. Both requests go through post, which runs
 * the given action only on success and toasts the server message on failure.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * Finds a password by phone, from the login screen: a code sent to the phone (sms/send, a 60 s
 * wait before the next), then the new password twice, posted to user/findPwd.
 */
public class FindPwdByPhoneActivity extends ImmerseActivity {
    /**
     * Phone number input. It is trimmed before checking or sending.
     */
    @BindView(R.id.huo_sdk_et_account)
    EditText huoSdkEtAccount;
    @BindView(R.id.huo_sdk_img_show_pwd)
    ImageView huoSdkImgShowPwd;
    /**
     * New password input. It is not trimmed, so spaces count toward the 6 characters.
     */
    @BindView(R.id.huo_sdk_et_pwd)
    EditText huoSdkEtPwd;
    @BindView(R.id.huo_sdk_btn_code)
    TextView huoSdkBtnCode;
    @BindView(R.id.huo_sdk_et_code)
    EditText huoSdkEtCode;
    @BindView(R.id.huo_sdk_img_show_pwd_confirm)
    ImageView huo_sdk_img_show_pwd_confirm;
    @BindView(R.id.huo_sdk_et_pwd_confirm)
    EditText huo_sdk_et_pwd_confirm;
    /**
     * The code countdown. It is cancelled in onDestroy.
     */
    private CountDownTimer timer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FindPwdByPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_by_phone);
    }

    /**
     * Routes clicks by view id: back, the two eye toggles, the three clear buttons, send code and
     * submit.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.huo_sdk_img_show_pwd) {
            togglePwd(huoSdkEtPwd, huoSdkImgShowPwd);
        } else if (id == R.id.huo_sdk_img_show_pwd_confirm) {
            togglePwd(huo_sdk_et_pwd_confirm, huo_sdk_img_show_pwd_confirm);
        } else if (id == R.id.iv_account_delete) {
            huoSdkEtAccount.setText("");
        } else if (id == R.id.iv_pwd_delete) {
            huoSdkEtPwd.setText("");
        } else if (id == R.id.iv_pwd_delete_confirm) {
            huo_sdk_et_pwd_confirm.setText("");
        } else if (id == R.id.huo_sdk_btn_code) {
            sendCode();
        } else if (id == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * The eye's selected state records whether the text is shown. The cursor is moved to the end,
     * because changing the transformation method resets it.
     */
    private void togglePwd(EditText et, ImageView eye) {
        boolean show = !eye.isSelected();
        eye.setSelected(show);
        et.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        et.setSelection(et.getText().length());
    }

    private void sendCode() {
        String phone = huoSdkEtAccount.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass. For example, "1380013800" with 10
        // characters is rejected here.
        if (phone.length() != 11) {
            T.show(this, "请输入正确的手机号");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        // Sends smstype 3 with the number.
        body.put("smstype", 3);
        post("sms/send", body, () -> {
            T.show(this, "验证码已发送");
            // The button stays disabled until the countdown ends, which prevents a second send
            // within 60 s.
            huoSdkBtnCode.setEnabled(false);
            // Runs for 60,000 ms and ticks every 1,000 ms. onTick shows whole seconds, so 59,400
            // ms left shows "59s".
            timer = new CountDownTimer(60_000, 1000) {
                @Override
                public void onTick(long left) {
                    huoSdkBtnCode.setText(left / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    huoSdkBtnCode.setEnabled(true);
                    huoSdkBtnCode.setText("获取验证码");
                }
            }.start();
        });
    }

    /**
     * Checks run in order and only the first failure is toasted. For example, a short phone number
     * hides a missing code.
     */
    private void submit() {
        String phone = huoSdkEtAccount.getText().toString().trim();
        String code = huoSdkEtCode.getText().toString().trim();
        String pwd = huoSdkEtPwd.getText().toString();
        if (phone.length() != 11) {
            T.show(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            T.show(this, "请输入验证码");
        } else if (pwd.length() < 6) {
            T.show(this, "密码至少6位");
        } else if (!pwd.equals(huo_sdk_et_pwd_confirm.getText().toString())) {
            T.show(this, "两次输入的密码不一致");
        } else {
            Map<String, Object> body = new HashMap<>();
            body.put("mobile", phone);
            body.put("smscode", code);
            body.put("password", pwd);
            post("user/findPwd", body, () -> {
                T.show(this, "密码已重置，请重新登录");
                finish();
            });
        }
    }

    /**
     * Turns the map into JSON with Gson and wraps it in HttpParamsBuild. The callback gets that
     * build's auth key to decode the reply. onOk runs only on success, and a failure toasts the
     * server's msg.
     */
    private void post(String path, Map<String, Object> body, Runnable onOk) {
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(body));
        RxVolley.post(AppApi.getUrl(path), build.getHttpParams(), new HttpCallbackDecode<Object>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                onOk.run();
            }

            @Override
            public void onFailure(String code, String msg) {
                T.show(FindPwdByPhoneActivity.this, msg);
            }
        });
    }

    /**
     * Cancels a running countdown so it stops updating the button after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
