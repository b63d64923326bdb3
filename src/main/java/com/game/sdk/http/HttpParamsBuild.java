package com.game.sdk.http;

import com.game.sdk.SdkConstant;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.control.LoginControl;

import java.util.UUID;

/**
 * Turns a JSON request body into HttpParams: the body's fields plus the app's common values and the
 * login token header. The auth key names this request; it travels as a header and is handed to the
 * callback that decodes the answer.
 */
public class HttpParamsBuild {
    private final HttpParams httpParams;
    private final String authkey = UUID.randomUUID().toString().replace("-", "");

    public HttpParamsBuild(String json) {
        httpParams = commonParams();
        httpParams.putJsonParams(json);
        httpParams.putHeaders("authkey", authkey);
    }

    /** The common values every request carries: agent, device id and the login token. */
    public static HttpParams commonParams() {
        HttpParams params = new HttpParams();
        params.put("agent", SdkConstant.HS_AGENT == null ? "" : SdkConstant.HS_AGENT);
        params.put("device_id", SdkConstant.IMEI == null ? "" : SdkConstant.IMEI);
        params.putHeaders("token", LoginControl.getToken());
        return params;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return authkey;
    }
}
