/*
 * Stand-in for RxVolley's request queue: runs each request on a worker thread through its stack,
 * retrying failed tries as the request's policy allows, and calls back on the main thread.
 */
package com.kymjs.rxvolley.http;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.toolbox.OkHttpClientStack;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final Cache cache;
    private final HttpStack stack;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler main = new Handler(Looper.getMainLooper());

    private RequestQueue(Cache cache, HttpStack stack) {
        this.cache = cache;
        this.stack = stack == null ? new OkHttpClientStack(null) : stack;
    }

    /** A queue over the given cache and stack (an OkHttp stack when null). */
    public static RequestQueue newRequestQueue(Cache cache, HttpStack stack) {
        return new RequestQueue(cache, stack);
    }

    public void add(final Request request) {
        if (request.callback != null) request.callback.onPreStart();
        executor.execute(() -> {
            NetworkResponse response = null;
            IOException error = null;
            while (true) {
                try {
                    response = stack.performRequest(request, request.retryPolicy.getCurrentTimeout());
                    error = null;
                    break;
                } catch (IOException e) {
                    error = e;
                    if (!request.retryPolicy.retry()) break;
                }
            }
            final NetworkResponse r = response;
            final IOException e = error;
            main.post(() -> deliver(request, r, e));
        });
    }

    private void deliver(Request request, NetworkResponse response, IOException error) {
        if (request.callback == null) return;
        if (response == null) {
            request.callback.onFailure(-1, String.valueOf(error), request.url);
        } else if (response.statusCode < 200 || response.statusCode > 299) {
            request.callback.onFailure(response.statusCode, "HTTP " + response.statusCode, response.data);
        } else {
            // This stub only stores successful bodies in the cache and never reads from it,
            // whereas RxVolley, being Volley-based, can answer a cacheable request from its cache
            // dispatcher before going to the network.
            if (cache != null) cache.put(request.url, response.data);
            request.callback.onSuccess(response.data);
        }
        request.callback.onFinish();
    }
}
