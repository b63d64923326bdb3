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
        if (requestQueue == null) requestQueue = RequestQueue.newRequestQueue(new NoCache(), null);
        return requestQueue;
    }

    public static synchronized void setRequestQueue(RequestQueue queue) {
        requestQueue = queue;
    }

    /** Posts params to url. */
    public static void post(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).httpMethod(POST).callback(callback).doTask();
    }

    public static class Builder {
        private RetryPolicy retryPolicy = new DefaultRetryPolicy();
        private String url;
        private HttpParams params;
        private int method = GET;
        private Object tag;
        private boolean shouldCache;
        private HttpCallback callback;

        public Builder retryPolicy(RetryPolicy policy) { retryPolicy = policy; return this; }
        public Builder url(String url) { this.url = url; return this; }
        public Builder params(HttpParams params) { this.params = params; return this; }
        /** GET or POST */
        public Builder httpMethod(int method) { this.method = method; return this; }
        public Builder setTag(Object tag) { this.tag = tag; return this; }
        public Builder shouldCache(boolean shouldCache) { this.shouldCache = shouldCache; return this; }
        public Builder callback(HttpCallback callback) { this.callback = callback; return this; }

        /** Queues the request. */
        public void doTask() {
            getRequestQueue().add(new Request(url, method, params == null ? new HttpParams() : params, retryPolicy, tag, callback));
        }
    }
}
