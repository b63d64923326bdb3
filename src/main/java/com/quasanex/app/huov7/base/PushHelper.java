package com.quasanex.app.huov7.base;

import android.content.Context;

import com.game.sdk.SdkConstant;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

/**
 * Umeng push set-up: preInit at application start, init (and push registration) once the user
 * has accepted the rules.
 */
public class PushHelper {
    public static final String UMENG_APP_KEY = "";
    public static final String UMENG_MESSAGE_SECRET = "";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, UMENG_APP_KEY, SdkConstant.HS_AGENT);
    }

    public static void init(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, SdkConstant.HS_AGENT, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(context).register();
    }
}
