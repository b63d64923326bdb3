/* Stand-in for the Douyin open SDK (not rebuilt): tells whether the target app is installed on the device. */
package com.bytedance.sdk.open.aweme.base;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class BaseCheckHelperImpl {
    private final Context context;

    public BaseCheckHelperImpl(Context context) {
        this.context = context;
    }

    protected abstract int getAuthRequestApi();

    public abstract String getPackageName();

    public abstract String getSignature();

    public boolean isAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
