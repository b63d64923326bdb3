package com.quasanex.permission.com_hjq_permissions;

import android.Manifest;

/**
 * Runtime permissions the app asks for: k reads the photo storage, l writes downloads to storage.
 */
public final class Permission {
    public static final String k = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String l = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }
}
