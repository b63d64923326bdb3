/* Stand-in for the Douyin open SDK (a sign-in service, not rebuilt): the authorisation request (command 1) and response (command 2). */
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Requests and responses are rebuilt from a Bundle and written back under _douyin_ keys; the
 * request is command type 1, the response 2.
 */
public class Authorization {
    public static class Request extends BaseReq {
        public String scope;
        public String state;

        public Request() {
        }

        public Request(Bundle bundle) {
            super(bundle);
            scope = bundle.getString("_douyin_scope");
            state = bundle.getString("_douyin_state");
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_douyin_scope", scope);
            bundle.putString("_douyin_state", state);
        }
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;

        public Response() {
        }

        public Response(Bundle bundle) {
            super(bundle);
            authCode = bundle.getString("_douyin_auth_code");
            state = bundle.getString("_douyin_state");
        }

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_douyin_auth_code", authCode);
            bundle.putString("_douyin_state", state);
        }
    }
}
