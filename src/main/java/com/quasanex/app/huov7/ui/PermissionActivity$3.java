package com.quasanex.app.huov7.ui;

import android.Manifest;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.permission.UsesPermission;
import com.game.sdk.SdkConstant;
import com.game.sdk.log.L;
import com.game.sdk.so.SdkNative;
import com.liang530.log.SP;

import java.util.ArrayList;

/**
 * 授权申请
 *
 */
class PermissionActivity$3 extends UsesPermission {

    /**
     * Permission callbacks for PermissionActivity. Grant and denial both end in startApp and
     * finish, so a denial never stops startup.
     */
    PermissionActivity activity;

    @Override
    protected void onPermissionsGranted(@NonNull ArrayList<String> permissionTrue) {
        L.debug(activity.tag, "获取了全部权限");
        L.debug(activity.tag, "onTrue is excute");
        AddMobClickUtill.reportPermissionApplyResult("设备信息权限", true);
        // Same IMEI caching as the start path: the stored value is used first, and it is read from
        // the device only when it is empty.
        SdkConstant.IMEI = SP.getString("IMEI_ID");
        if (TextUtils.isEmpty(SdkConstant.IMEI)) {
            SdkConstant.IMEI = SdkNative.getImei(activity.context);
            SP.putString("IMEI_ID",SdkConstant.IMEI).apply();
        }
        activity.startApp();
        activity.finish();
    }

    @Override
    protected void onDenied(@NonNull ArrayList<String> permissionFalse, @NonNull ArrayList<String> isFalse, @NonNull ArrayList<String> click) {
        super.onDenied(permissionFalse, isFalse, click);
        L.debug(activity.tag, "onFalse is excute");
        // Reports each permission by what is actually held when the denial arrives.
        if (BaseAppUtil.hasStoragePermission(activity.context)) {
            AddMobClickUtill.reportPermissionApplyResult("存储卡权限", true);
            AddMobClickUtill.reportPermissionApplyResult("设备信息权限", false);
        }
        if (BaseAppUtil.hasPhoneStatePermission(activity.context)) {
            AddMobClickUtill.reportPermissionApplyResult("设备信息权限", true);
            AddMobClickUtill.reportPermissionApplyResult("存储卡权限", false);
        }
        activity.startApp();
        activity.finish();
    }

    @Override
    protected void onPermissionComplete(@NonNull ArrayList<String> permissionTrue, @NonNull ArrayList<String> permissionFalse, @NonNull ArrayList<String> clickNoAskAgain, @NonNull ArrayList<String> isTrue, @NonNull ArrayList<String> isFalse) {
        // Only logs here; starting the app is left to the granted and denied callbacks.
        L.debug(activity.tag, "onComplete is excute");
    }

    PermissionActivity$3(PermissionActivity activity) {
        super(activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        this.activity = activity;
    }
}
