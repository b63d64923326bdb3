/*
 * Stand-in for the Douyin open SDK's API (a sign-in service, not rebuilt here). authorize() does what
 * the Douyin app does when the user agrees: it answers the caller's entry activity with an
 * authorisation code. a(intent, handler) reads a command from the entry's intent and hands the
 * rebuilt request or response to the handler (the app's data handlers for commands 5 to 8).
 */
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.tt.b;
import com.bytedance.sdk.open.tt.c;
import com.bytedance.sdk.open.tt.d;

import java.util.UUID;

public class DouYinOpenApi {
    private final Activity activity;
    private final DouYinOpenConfig config;

    public DouYinOpenApi(Activity activity, DouYinOpenConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public boolean isAppInstalled() {
        return new d(activity).isAppInstalled();
    }

    public boolean authorize(Authorization.Request request) {
        if (request == null || request.callerLocalEntry == null) {
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.authCode = config.clientKey + UUID.randomUUID().toString().replace("-", "");
        response.state = request.state;
        Bundle bundle = new Bundle();
        response.toBundle(bundle);
        Intent intent = new Intent().setClassName(activity, request.callerLocalEntry).putExtras(bundle);
        activity.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null || handler == null) {
            if (handler != null) {
                handler.onErrorIntent(intent);
            }
            return false;
        }
        int cmd = bundle.getInt("_douyin_command_type");
        switch (cmd) {
            case 1:
                handler.onReq(new Authorization.Request(bundle));
                return true;
            case 2:
                handler.onResp(new Authorization.Response(bundle));
                return true;
            case 4:
                handler.onResp(new Share.Response(bundle));
                return true;
            case 5:
            case 6:
                return new c().handle(cmd, bundle, handler);
            case 7:
            case 8:
                return new b().handle(cmd, bundle, handler);
            default:
                handler.onErrorIntent(intent);
                return false;
        }
    }
}
