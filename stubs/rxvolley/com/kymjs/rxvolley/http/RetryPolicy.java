/* Stand-in for RxVolley's retry policy: the timeout of the next try and how many tries are left. */
package com.kymjs.rxvolley.http;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Counts a failed try; false when no retry is left. */
    boolean retry();
}
