package com.quasanex.rxvolley;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.game.sdk.util.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.rxvolley.LoadingDialogView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the whole JSON answer into T. An answer whose "code" is 200 (or that has none) goes to
 * onDataSuccess; another code, or an answer that doesn't fit T, to onDataFailure(code, msg, json).
 * A request that got no answer goes to onFailure, which hands on to onRequestFailure. A loading
 * dialog shows while the request runs when a screen was given.
 */
public class HttpJsonCallBackDialog<T> extends HttpCallback {
    private String cbRequestInfo = "";
    private Context cbDialogContext;
    private LoadingDialogView cbLoadingDialog;

    public void setRequestInfo(String requestInfo) {
        cbRequestInfo = requestInfo;
    }

    public String getRequestInfo() {
        return cbRequestInfo;
    }

    /** The screen to show the loading dialog over; null for none. */
    void setDialogContext(Context context) {
        cbDialogContext = context;
    }

    public void onDataSuccess(T data) {
    }

    public void onDataFailure(int code, String msg, String json) {
        Log.w("HttpJsonCallBackDialog", cbRequestInfo + " -> " + code + " " + msg);
    }

    public void onRequestFailure(int errorNo, String strMsg, String completionInfo) {
        if (cbDialogContext != null) com.game.sdk.log.T.show(cbDialogContext, strMsg);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, String completionInfo) {
        Log.w("HttpJsonCallBackDialog", cbRequestInfo + " failed: " + errorNo + " " + strMsg + " " + completionInfo);
        onRequestFailure(errorNo, strMsg, completionInfo);
    }

    @Override
    public void onPreStart() {
        if (cbDialogContext instanceof Activity && !((Activity) cbDialogContext).isFinishing()) {
            cbLoadingDialog = new LoadingDialogView(cbDialogContext);
            cbLoadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (cbLoadingDialog != null && cbLoadingDialog.isShowing()) cbLoadingDialog.dismiss();
        cbLoadingDialog = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String json) {
        int code = 200;
        String msg = "";
        T data;
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonObject()) {
                JsonObject o = root.getAsJsonObject();
                if (o.has("code") && o.get("code").isJsonPrimitive()) code = o.get("code").getAsInt();
                if (o.has("msg") && o.get("msg").isJsonPrimitive()) msg = o.get("msg").getAsString();
            }
            data = (T) GsonUtil.getGson().fromJson(root, cbDataType());
        } catch (RuntimeException e) {
            onDataFailure(-1, "数据解析失败", json);
            return;
        }
        if (code != 200) {
            onDataFailure(code, msg, json);
        } else {
            onDataSuccess(data);
        }
    }

    private Type cbDataType() {
        for (Class<?> c = getClass(); c != null && c != HttpJsonCallBackDialog.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == HttpJsonCallBackDialog.class) {
                Type t = ((ParameterizedType) s).getActualTypeArguments()[0];
                return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
            }
        }
        return Object.class;
    }
}
