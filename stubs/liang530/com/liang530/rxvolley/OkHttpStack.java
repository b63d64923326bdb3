/* Stand-in for liang530's RxVolley stack over a given OkHttpClient. */
package com.liang530.rxvolley;

import com.kymjs.rxvolley.toolbox.OkHttpClientStack;

import okhttp3.OkHttpClient;

public class OkHttpStack extends OkHttpClientStack {
    public OkHttpStack(OkHttpClient client) {
        super(client);
    }
}
