/*
 * Stand-in for RxVolley's callback. All methods run on the main thread: onPreStart before the
 * request, then onSuccess with the body or onFailure with a code (the HTTP status, or -1 when no
 * answer came), a message and a detail, then onFinish.
 */
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {
    public void onPreStart() {
    }

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg, String completionInfo) {
    }

    public void onFinish() {
    }
}
