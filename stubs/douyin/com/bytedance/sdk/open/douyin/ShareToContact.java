/* Stand-in for the Douyin open SDK (not rebuilt): the ShareToContact request (command 5) and response (command 6). */
package com.bytedance.sdk.open.douyin;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class ShareToContact {
    public static class Request extends BaseReq {
        public Request(Bundle bundle) {
            super(bundle);
        }

        @Override
        public int getType() {
            return 5;
        }
    }

    public static class Response extends BaseResp {
        public Response(Bundle bundle) {
            super(bundle);
        }

        @Override
        public int getType() {
            return 6;
        }
    }
}
