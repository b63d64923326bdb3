/*
 * Turns an incoming Bundle into a ShareToContact request (command 5) or response (command 6) and
 * passes it to the handler's onReq or onResp, but only after checkArgs accepts it.
 */
package com.bytedance.sdk.open.tt;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.douyin.ShareToContact;

public class c implements IDataHandler {
    public c() {
    }

    public boolean handle(int cmd, Bundle bundle, IApiEventHandler handler) {
        // Returns false when the bundle or handler is null, the command is neither 5 nor 6, or
        // validation fails.
        if (bundle != null && handler != null) {
            if (cmd == 5) {
                ShareToContact.Request request = new ShareToContact.Request(bundle);
                if (request.checkArgs()) {
                    handler.onReq(request);
                    return true;
                }
            } else if (cmd == 6) {
                ShareToContact.Response response = new ShareToContact.Response(bundle);
                if (response.checkArgs()) {
                    handler.onResp(response);
                    return true;
                }
            }
        }

        return false;
    }
}
