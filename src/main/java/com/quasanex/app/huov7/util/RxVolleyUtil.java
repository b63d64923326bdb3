/*
 * Sends HTTP requests through RxVolley with a 15-second timeout, one retry and a backoff
 * multiplier of 1.0. requestWithDialog attaches request info to its dialog callback and then goes
 * through requestIfOnline. That method checks connectivity first and fails the callback at once
 * when offline. request skips the check and always posts.
 */
package com.quasanex.app.huov7.util;

import android.util.Log;

import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.liang530.application.BaseApplication;

import java.net.HttpURLConnection;

public class RxVolleyUtil {
    public static void requestWithDialog(String url, HttpParams params, HttpJsonCallBackDialog dialogCallback) {
        dialogCallback.setRequestInfo(NetRequest.getRequestInfo(url));
        requestIfOnline(url, params, dialogCallback);
    }

    public static void request(String url, HttpParams params, HttpCallback callback) {
        new RxVolley.Builder()
                .retryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f))
                .url(url)
                .params(params)
                .httpMethod(RxVolley.POST)
                .callback(callback).doTask();
    }

    public static void requestIfOnline(String url, HttpParams params, HttpCallback callback) {
        // When offline, the callback gets onFailure with HTTP_BAD_GATEWAY synchronously, and no
        // request is queued.
        boolean online = BaseAppUtil.isNetworkAvailable(BaseApplication.getInstance());
        if (online) {
            RxVolley.Builder builder = new RxVolley.Builder();
            Log.e("", "getHttp: 重连了一次");
            // Null params become an empty HttpParams, the request is tagged with its URL, and
            // response caching is off. No method is set, so the builder's default applies, unlike
            // request, which forces POST.
            builder.retryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f))
                    .url(url)
                    .params(params == null ? new HttpParams() : params)
                    .setTag(url)
                    .shouldCache(false)
                    .callback(callback)
                    .doTask();
        } else {
            callback.onFailure(HttpURLConnection.HTTP_BAD_GATEWAY, "手机可能未连接网络", "由于无网络，再请求前被拦截");
        }
    }
}
