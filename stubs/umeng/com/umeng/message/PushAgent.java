/*
 * Stand-in for Umeng's PushAgent (a remote push service, not rebuilt here): it keeps whether push is
 * registered and enabled, and answers each call at once.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private boolean registered;
    private boolean enabled = true;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }
}
