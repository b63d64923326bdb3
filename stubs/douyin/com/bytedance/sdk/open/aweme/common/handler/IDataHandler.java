/* Stand-in for the Douyin open SDK (not rebuilt): turns a command's Bundle into a request or response for the handler. */
package com.bytedance.sdk.open.aweme.common.handler;

import android.os.Bundle;

public interface IDataHandler {
    boolean handle(int cmd, Bundle bundle, IApiEventHandler handler);
}
