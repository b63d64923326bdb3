package com.quasanex.app.huov7;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric creates the application once per test, but in one process: LeakCanary, which may be
 * installed once per process, is installed by the first and handed back to the later ones.
 */
@Implements(LeakCanary.class)
public class ShadowLeakCanary {
    @Implementation
    protected static RefWatcher install(Application application) {
        RefWatcher installed = LeakCanaryInternals.installedRefWatcher;
        return installed != null ? installed : reflector(LeakCanaryReflector.class).install(application);
    }

    @ForType(LeakCanary.class)
    interface LeakCanaryReflector {
        @Static
        @Direct
        RefWatcher install(Application application);
    }
}
