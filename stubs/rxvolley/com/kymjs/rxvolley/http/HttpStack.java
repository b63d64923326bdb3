/* Stand-in for RxVolley's HTTP stack: performs one try of a request with the given timeout. */
package com.kymjs.rxvolley.http;

import java.io.IOException;

public interface HttpStack {
    NetworkResponse performRequest(Request request, int timeoutMs) throws IOException;
}
