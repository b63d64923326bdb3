/* Stand-in for RxVolley's request: what the Builder collected. */
package com.kymjs.rxvolley.http;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

public class Request {
    public final String url;
    public final int method;
    public final HttpParams params;
    public final RetryPolicy retryPolicy;
    public final Object tag;
    public final HttpCallback callback;

    public Request(String url, int method, HttpParams params, RetryPolicy retryPolicy, Object tag, HttpCallback callback) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.retryPolicy = retryPolicy;
        this.tag = tag;
        this.callback = callback;
    }
}
