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
 * onDataSuccess(data, code, msg) and then onDataSuccess(data) (callers override one or both, leaving
 * the other empty); any other code, a reply that is no envelope, or a failed request calls onFailure(code, msg).
 * Code 1002 (not logged in) also forgets the stored login. While the request runs a loading dialog
 * may show, and failures may be toasted. The auth key of HttpParamsBuild is taken for the callers'
 * sake; the wire format is plain JSON, so nothing is decrypted with it.
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    private static final String ENVELOPE_OK = "200";
    static final String ENVELOPE_NOT_LOGIN = "1002";
    private final Context decodeContext;
    private boolean decodeShowTs;
    private boolean decodeShowLoading;
    private boolean decodeLoadingCancel = true;
    private LoadingDialogView decodeLoadingDialog;

    public HttpCallbackDecode(Context context, String authkey) {
        this(context, authkey, false);
    }

    /** background: no loading dialog and no toast unless the setters ask for them. */
    public HttpCallbackDecode(Context context, String authkey, boolean background) {
        this.decodeContext = context;
        this.decodeShowTs = !background;
        this.decodeShowLoading = !background;
    }

    public void setShowTs(boolean showTs) { decodeShowTs = showTs; }

    public boolean isShowTs() { return decodeShowTs; }

    public void setShowLoading(boolean showLoading) { decodeShowLoading = showLoading; }

    public boolean isShowLoading() { return decodeShowLoading; }

    public void setLoadingCancel(boolean loadingCancel) { decodeLoadingCancel = loadingCancel; }

    public boolean isLoadingCancel() { return decodeLoadingCancel; }

    public void onDataSuccess(T data) {
    }

    public void onDataSuccess(T data, String code, String msg) {
    }

    public void onFailure(String code, String msg) {
    }

    @Override
    public void onPreStart() {
        if (decodeShowLoading && decodeContext instanceof Activity && !((Activity) decodeContext).isFinishing()) {
            decodeLoadingDialog = new LoadingDialogView(decodeContext);
            decodeLoadingDialog.setCancelable(decodeLoadingCancel);
            decodeLoadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (decodeLoadingDialog != null && decodeLoadingDialog.isShowing()) decodeLoadingDialog.dismiss();
        decodeLoadingDialog = null;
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
            L.error("HttpCallbackDecode", "not an envelope: " + json);
            decodeFail("-1", "数据解析失败");
            return;
        }
        if (!ENVELOPE_OK.equals(code)) {
            if (ENVELOPE_NOT_LOGIN.equals(code)) LoginControl.clearLogin();
            decodeFail(code, msg);
            return;
        }
        T bean;
        try {
            bean = data == null || data.isJsonNull() ? null : GsonUtil.getGson().fromJson(data, decodeDataType());
        } catch (RuntimeException e) {
            L.error("HttpCallbackDecode", "data does not fit " + decodeDataType() + ": " + data);
            decodeFail("-1", "数据解析失败");
            return;
        }
        onDataSuccess(bean, code, msg);
        onDataSuccess(bean);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, String completionInfo) {
        decodeFail(String.valueOf(errorNo), errorNo == -1 ? "网络连接失败，请稍后重试" : strMsg);
    }

    private void decodeFail(String code, String msg) {
        if (decodeShowTs && decodeToastFailure(code)) com.game.sdk.log.T.show(decodeContext, msg);
        onFailure(code, msg);
    }

    /** Whether a failure with this code is toasted when toasts are on. */
    protected boolean decodeToastFailure(String code) {
        return true;
    }

    /** T as written in the subclass's type argument; Object when it can't be read. */
    private Type decodeDataType() {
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
