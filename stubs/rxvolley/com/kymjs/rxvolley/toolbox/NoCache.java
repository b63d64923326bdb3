package com.kymjs.rxvolley.toolbox;

import com.kymjs.rxvolley.http.Cache;

/** Stand-in for RxVolley's NoCache: keeps nothing. */
public class NoCache implements Cache {
    @Override
    public String get(String key) { return null; }

    @Override
    public void put(String key, String body) {
    }
}
