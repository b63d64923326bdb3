/*
 * Initialises preferences and the SDK database from the application context, then fills the shared
 * device id, OAID and agent in SdkConstant only where each is still empty, so a repeated call
 * keeps the earlier values. The result is posted through a main-looper Handler, so the listener
 * runs on the UI thread whichever thread called initSdk.
 */
package com.game.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.game.sdk.db.impl.AgentDbDao;
import com.game.sdk.db.impl.MediaDataDao;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.so.SdkNative;
import com.liang530.log.SP;

/**
 * Sets up the SDK layer: preferences, the local database, the device id and the stored agent, then
 * reports to the listener on the main thread.
 */
public class HuosdkManager {
    private static final HuosdkManager INSTANCE = new HuosdkManager();

    public static HuosdkManager getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, OnInitSdkListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Context app = context.getApplicationContext();
            SP.init(app);
            AgentDbDao agentDbDao = AgentDbDao.getInstance(app);
            MediaDataDao.init(app);
            if (TextUtils.isEmpty(SdkConstant.IMEI)) SdkConstant.IMEI = SdkNative.getImei(app);
            // Runs after the device id step, so an empty OAID falls back to the device id just
            // filled.
            if (TextUtils.isEmpty(SdkConstant.OAID)) SdkConstant.OAID = SdkConstant.IMEI;
            if (TextUtils.isEmpty(SdkConstant.HS_AGENT)) SdkConstant.HS_AGENT = agentDbDao.getAgent();
            if (listener != null) main.post(() -> listener.initSuccess("初始化成功", "200"));
        } catch (RuntimeException e) {
            // A null exception message becomes the text "null" through String.valueOf.
            if (listener != null) main.post(() -> listener.initError(String.valueOf(e.getMessage()), "-1"));
        }
    }
}
