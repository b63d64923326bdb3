/*
 * Keeps a running count of live activities. The count goes up when an activity is created and down
 * when it is destroyed. The other lifecycle callbacks do nothing.
 */
package com.quasanex.app.huov7.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the activities that are alive; the application's crash handler reads the count.
 */
public class ActivityLifecycleCallbacksImp implements Application.ActivityLifecycleCallbacks {
    /**
     * The single shared instance to register with the Application. The count only moves once it is
     * registered.
     */
    public static final ActivityLifecycleCallbacksImp instance = new ActivityLifecycleCallbacksImp();
    /**
     * Static and shared, so it is 0 until registered. It rises by one for each create and falls by
     * one for each destroy.
     */
    public static int activityCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
    }
}
