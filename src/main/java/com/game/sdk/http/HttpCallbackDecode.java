package com.game.sdk.http;

import android.app.Activity;
import android.content.Context;

import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.control.LoginControl;
import com.liang530.rxvolley.LoadingDialogView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the server's JSON envelope {"code", "msg", "data"}: code 200 parses data into T and calls
 * onDataSuccess(data, code, msg), which hands on to onDataSuccess(data), so an override of either one
 * gets it; any other code, a reply that is no envelope, or a failed request calls onFailure(code, msg).
 * Code 1002 (not logged in) also forgets the stored login. While the request runs a loading dialog
 * may show, and failures may be toasted.
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    public static final String CODE_OK = "200";
    public static final String CODE_NOT_LOGIN = "1002";
    protected final Context context;
    protected final String authkey;
    private boolean showTs;
    private boolean showLoading;
    private boolean loadingCancel = true;
    private LoadingDialogView loadingDialog;

    public HttpCallbackDecode(Context context, String authkey) {
        this(context, authkey, false);
    }

    /** background: no loading dialog and no toast unless the setters ask for them. */
    public HttpCallbackDecode(Context context, String authkey, boolean background) {
        this.context = context;
        this.authkey = authkey;
        this.showTs = !background;
        this.showLoading = !background;
    }

    public void setShowTs(boolean showTs) { this.showTs = showTs; }

    public void setShowLoading(boolean showLoading) { this.showLoading = showLoading; }

    public void setLoadingCancel(boolean loadingCancel) { this.loadingCancel = loadingCancel; }

    public void onDataSuccess(T data) {
    }

    public void onDataSuccess(T data, String code, String msg) {
        onDataSuccess(data);
    }

    public void onFailure(String code, String msg) {
    }

    @Override
    public void onPreStart() {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialogView(context);
            loadingDialog.setCancelable(loadingCancel);
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    @Override
    public void onSuccess(String json) {
        String code, msg;
        JsonElement data;
        try {
            JsonObject envelope = JsonParser.parseString(json).getAsJsonObject();
            code = envelope.has("code") ? envelope.get("code").getAsString() : "";
            msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
            data = envelope.get("data");
        } catch (RuntimeException e) {
            L.e("HttpCallbackDecode", "not an envelope: " + json);
            fail("-1", "数据解析失败");
            return;
        }
        if (!CODE_OK.equals(code)) {
            if (CODE_NOT_LOGIN.equals(code)) LoginControl.clearLogin();
            fail(code, msg);
            return;
        }
        T bean;
        try {
            bean = data == null || data.isJsonNull() ? null : GsonUtil.getGson().fromJson(data, dataType());
        } catch (RuntimeException e) {
            L.e("HttpCallbackDecode", "data does not fit " + dataType() + ": " + data);
            fail("-1", "数据解析失败");
            return;
        }
        onDataSuccess(bean, code, msg);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, String completionInfo) {
        fail(String.valueOf(errorNo), errorNo == -1 ? "网络连接失败，请稍后重试" : strMsg);
    }

    private void fail(String code, String msg) {
        if (showTs && toastFailure(code)) com.game.sdk.log.T.show(context, msg);
        onFailure(code, msg);
    }

    /** Whether a failure with this code is toasted when toasts are on. */
    protected boolean toastFailure(String code) {
        return true;
    }

    /** T as written in the subclass's type argument; Object when it can't be read. */
    private Type dataType() {
        for (Class<?> c = getClass(); c != null && c != HttpCallbackDecode.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() instanceof Class
                    && HttpCallbackDecode.class.isAssignableFrom((Class<?>) ((ParameterizedType) s).getRawType())) {
                Type t = ((ParameterizedType) s).getActualTypeArguments()[0];
                return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
            }
        }
        return Object.class;
    }
}
