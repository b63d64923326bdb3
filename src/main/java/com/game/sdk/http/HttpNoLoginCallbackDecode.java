package com.game.sdk.http;

import android.content.Context;

/**
 * HttpCallbackDecode for requests a guest may also send: "not logged in" (1002) is an expected
 * answer there and is handed to onFailure without a toast.
 */
public abstract class HttpNoLoginCallbackDecode<T> extends HttpCallbackDecode<T> {
    public HttpNoLoginCallbackDecode(Context context, String authkey) {
        super(context, authkey);
    }

    @Override
    protected boolean decodeToastFailure(String code) {
        return !ENVELOPE_NOT_LOGIN.equals(code);
    }
}
