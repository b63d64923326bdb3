/* Stand-in stack that hands requests on to OkHttp: POST sends the params as a JSON body, GET as a query. */
package com.kymjs.rxvolley.toolbox;

import com.kymjs.rxvolley.http.HttpStack;
import com.kymjs.rxvolley.http.NetworkResponse;
import com.kymjs.rxvolley.http.Request;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientStack implements HttpStack {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient client;

    public OkHttpClientStack(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    @Override
    public NetworkResponse performRequest(Request request, int timeoutMs) throws IOException {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder();
        if (request.method == 1) {
            b.url(request.url).post(RequestBody.create(JSON, request.params.getJsonParams()));
        } else {
            String q = request.params.getUrlParams().toString();
            b.url(q.isEmpty() ? request.url : request.url + (request.url.contains("?") ? "&" : "?") + q).get();
        }
        for (Map.Entry<String, String> h : request.params.getHeaders().entrySet()) b.header(h.getKey(), h.getValue());
        OkHttpClient c = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        try (Response response = c.newCall(b.build()).execute()) {
            return new NetworkResponse(response.code(), response.body() == null ? "" : response.body().string());
        }
    }
}
