/*
 * Supplies fixed values to the base check helper: an auth request API value of 1, a target package
 * name and a signature string, none of which depend on the Context passed to the superclass.
 */
package com.bytedance.sdk.open.tt;

import android.content.Context;

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl;

public class d extends BaseCheckHelperImpl {
    public d(Context context) {
        super(context);
    }

    protected int getAuthRequestApi() {
        return 1;
    }

    public String getPackageName() {
        return "com.ss.android.ugc.aweme";
    }

    /**
     * 查询签名
     * @return
     */
    public String getSignature() {
        //发布版本
        return "aea615ab910015038f73c47e45d21466";// //release版签名
    }

}
