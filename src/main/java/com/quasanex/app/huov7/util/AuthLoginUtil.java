/*
 * Puts two server calls and one screen start behind a shared instance. checkLogin reads the local
 * LoginControl state and only then posts to user/isLogin. checkVerify posts to user/detail and
 * maps mobile and identify_status to exactly one of five listener calls. Both calls build their
 * request from an empty BaseRequestBean and give the callback that request's auth key.
 */
package com.quasanex.app.huov7.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.ui.LoginActivityV1;

/** The login gate: asks the server whether the stored login is valid, opens the login screen, reads verification. */
public class AuthLoginUtil {
    /**
     * Created eagerly. It holds no state, so callers can share it freely.
     */
    private static final AuthLoginUtil INSTANCE = new AuthLoginUtil();

    public static AuthLoginUtil getInstance() {
        return INSTANCE;
    }

    /** Reports through the listener whether the user is logged in (user/isLogin); no login stored fails at once. */
    public void checkLogin(Context context, final OnLoginListener listener) {
        // With no local login, no request is sent, and the failure reaches the listener at once on
        // the calling thread.
        if (!LoginControl.isLogin()) {
            listener.onLoginFailed("请先登录");
            return;
        }
        // The callback gets the auth key of this same build, so the two must come from one
        // HttpParamsBuild.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        HttpNoLoginCallbackDecode<Object> callback = new HttpNoLoginCallbackDecode<Object>(context, build.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                listener.onLoginSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onLoginFailed(msg);
            }
        };
        callback.setShowTs(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), build.getHttpParams(), callback);
    }

    /** Opens the login screen; newTask starts it in a new task. */
    public void login(Context context, boolean newTask) {
        Intent intent = new Intent(context, LoginActivityV1.class);
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK. The flag is therefore added in that case even when newTask is
        // false.
        if (newTask || !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Reads from user/detail whether the phone is bound and the real name verified (identify_status 1 = under review, 2 = done). */
    public void checkVerify(Context context, final OnVerifyListener listener) {
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        HttpNoLoginCallbackDecode<JsonObject> callback = new HttpNoLoginCallbackDecode<JsonObject>(context, build.getAuthkey()) {
            @Override
            public void onDataSuccess(JsonObject data) {
                // phone is true only for a present, non-null, non-empty mobile. For example,
                // {"mobile":""} gives false.
                boolean phone = data != null && data.has("mobile") && !data.get("mobile").isJsonNull() && !data.get("mobile").getAsString().isEmpty();
                // A missing or JSON-null identify_status counts as 0.
                int identify = data != null && data.has("identify_status") && !data.get("identify_status").isJsonNull() ? data.get("identify_status").getAsInt() : 0;
                // The order of the checks decides the outcome. Status 1 wins whatever the phone
                // is. A mobile with status 2 gives onAllVerified, and no mobile with status 2
                // gives onRealNameOnly. No mobile with status 0 or 3 gives onNoneVerified.
                if (identify == 1) listener.onVerifying();
                else if (phone && identify == 2) listener.onAllVerified();
                else if (phone) listener.onPhoneBoundOnly();
                else if (identify == 2) listener.onRealNameOnly();
                else listener.onNoneVerified();
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request is reported the same way as an account with nothing verified.
                listener.onNoneVerified();
            }
        };
        callback.setShowTs(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), build.getHttpParams(), callback);
    }

    public interface OnLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String msg);
    }

    /**
     * Each checkVerify ends in exactly one of these calls.
     */
    public interface OnVerifyListener {
        void onVerifying();

        void onPhoneBoundOnly();

        void onRealNameOnly();

        void onNoneVerified();

        void onAllVerified();
    }
}
