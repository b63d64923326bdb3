/*
 * Stand-in for the RxVolley HTTP client (not served by the registry here): the static post and the
 * Builder its callers use, handing each request to a RequestQueue whose stack does the HTTP with OkHttp.
 */
package com.kymjs.rxvolley;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.http.Request;
import com.kymjs.rxvolley.http.RequestQueue;
import com.kymjs.rxvolley.http.RetryPolicy;
import com.kymjs.rxvolley.toolbox.NoCache;

public class RxVolley {
    public static final int GET = 0;
    public static final int POST = 1;
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) requestQueue = RequestQueue.a(new NoCache(), null);
        return requestQueue;
    }

    public static synchronized void setRequestQueue(RequestQueue queue) {
        requestQueue = queue;
    }

    /** Posts params to url. */
    public static void a(String url, HttpParams params, HttpCallback callback) {
        new Builder().a(url).a(params).a(POST).a(callback).a();
    }

    public static class Builder {
        private RetryPolicy retryPolicy = new DefaultRetryPolicy();
        private String url;
        private HttpParams params;
        private int method = GET;
        private Object tag;
        private boolean shouldCache;
        private HttpCallback callback;

        /** retryPolicy */
        public Builder a(RetryPolicy policy) { retryPolicy = policy; return this; }
        /** url */
        public Builder a(String url) { this.url = url; return this; }
        /** params */
        public Builder a(HttpParams params) { this.params = params; return this; }
        /** httpMethod: GET 0, POST 1 */
        public Builder a(int method) { this.method = method; return this; }
        /** tag */
        public Builder a(Object tag) { this.tag = tag; return this; }
        /** shouldCache */
        public Builder a(boolean shouldCache) { this.shouldCache = shouldCache; return this; }
        /** callback */
        public Builder a(HttpCallback callback) { this.callback = callback; return this; }

        /** doTask: queues the request. */
        public void a() {
            getRequestQueue().add(new Request(url, method, params == null ? new HttpParams() : params, retryPolicy, tag, callback));
        }
    }
}
