/* Stand-in for liang530's base application: keeps the instance; b() names a class the app chooses. */
package com.liang530.application;

import android.app.Application;

public abstract class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public abstract Class b();
}
