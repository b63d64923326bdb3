package com.quasanex.rxvolley;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.http.Request;
import com.kymjs.rxvolley.http.RequestQueue;

/**
 * One POST request of a screen (an activity, fragment or anything else used as its tag): the params
 * go as a JSON body, the answer to an HttpJsonCallBackDialog, with a loading dialog over the screen
 * unless turned off.
 */
public class NetRequest {
    private static RequestQueue requestQueue;
    private final Object tag;
    private HttpParams params = new HttpParams();
    private boolean showDialog = true;

    private NetRequest(Object tag) {
        this.tag = tag;
    }

    public static NetRequest request(Object tag) {
        return new NetRequest(tag);
    }

    /** The queue every NetRequest goes through (RxVolley's own when none is set). */
    public static void setRequestQueue(RequestQueue queue) {
        requestQueue = queue;
    }

    /** What a callback keeps about its request, for its logs. */
    public static String getRequestInfo(String url) {
        return "POST " + url;
    }

    public NetRequest setParams(HttpParams params) {
        this.params = params == null ? new HttpParams() : params;
        return this;
    }

    public NetRequest setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public void execute(String url, HttpJsonCallBackDialog<?> callback) {
        Context context = tag instanceof Context ? (Context) tag : tag instanceof Fragment ? ((Fragment) tag).getContext() : null;
        callback.setRequestInfo(getRequestInfo(url));
        callback.setDialogContext(showDialog ? context : null);
        RequestQueue queue = requestQueue != null ? requestQueue : RxVolley.getRequestQueue();
        queue.add(new Request(url, RxVolley.POST, params, new DefaultRetryPolicy(15000, 1, 1f), tag, callback));
    }
}
