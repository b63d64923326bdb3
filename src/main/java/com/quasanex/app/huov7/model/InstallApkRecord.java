package com.quasanex.app.huov7.model;

/**
 * A record of an APK the app installs, kept by the application per package.
 */
public class InstallApkRecord {
}
