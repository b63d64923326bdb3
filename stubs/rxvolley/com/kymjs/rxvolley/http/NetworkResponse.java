/* Stand-in for RxVolley's network answer: the HTTP status and the body. */
package com.kymjs.rxvolley.http;

public class NetworkResponse {
    public final int statusCode;
    public final String data;

    public NetworkResponse(int statusCode, String data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
