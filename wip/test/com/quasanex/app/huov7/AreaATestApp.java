package com.quasanex.app.huov7;

import com.liang530.application.BaseApplication;

/** The application of the area's screen tests: the app's base application without the leak watcher, which installs once per JVM. */
public class AreaATestApp extends BaseApplication {
    @Override
    public Class b() {
        return getClass();
    }
}
