/* Stand-in for the Douyin open SDK (a share service, not rebuilt): the share response (command 4). */
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Share {
    public static class Response extends BaseResp {
        public Response(Bundle bundle) {
            super(bundle);
        }

        @Override
        public int getType() {
            return 4;
        }
    }
}
