/* Stand-in for RxVolley's response cache: bodies kept by URL. */
package com.kymjs.rxvolley.http;

public interface Cache {
    String get(String key);

    void put(String key, String body);
}
