/*
 * Success reports code "200" and errors report "-1", both on the main thread.
 */
package com.game.sdk.listener;

/** Result of HuosdkManager.initSdk. */
public interface OnInitSdkListener {
    void initSuccess(String msg, String code);

    void initError(String msg, String code);
}
