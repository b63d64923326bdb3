package com.liang530.rxvolley;

import com.kymjs.rxvolley.toolbox.OkHttpClientStack;

import okhttp3.OkHttpClient;

/** Stand-in for liang530's RxVolley stack over a given OkHttpClient. */
public class OkHttpStack extends OkHttpClientStack {
    public OkHttpStack(OkHttpClient client) {
        super(client);
    }
}
