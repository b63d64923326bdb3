/* Stand-in for RxVolley's NoCache: keeps nothing. */
package com.kymjs.rxvolley.toolbox;

import com.kymjs.rxvolley.http.Cache;

public class NoCache implements Cache {
    @Override
    public String get(String key) { return null; }

    @Override
    public void put(String key, String body) {
    }
}
