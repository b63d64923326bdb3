/*
 * Routes an incoming Bundle to the event handler: command 7 builds an OpenRecord request for
 * onReq, command 8 builds a response for onResp, and only an object whose checkArgs passes is
 * delivered.
 */
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public class b implements IDataHandler {
    public b() {
    }

    public boolean handle(int cmd, Bundle bundle, IApiEventHandler handler) {
        // A null bundle or handler, any other command, or failed validation falls through to
        // false; true means an object reached the handler.
        if (bundle != null && handler != null) {
            if (cmd == 7) {
                OpenRecord.Request request = new OpenRecord.Request(bundle);
                if (request.checkArgs()) {
                    handler.onReq(request);
                    return true;
                }
            } else if (cmd == 8) {
                OpenRecord.Response response = new OpenRecord.Response(bundle);
                if (response.checkArgs()) {
                    handler.onResp(response);
                    return true;
                }
            }
        }

        return false;
    }
}
