/* Stand-in for the Douyin open SDK (a sign-in/share service, not rebuilt): a request carried in a Bundle. */
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseReq {
    public String callerLocalEntry;

    public BaseReq() {
    }

    public BaseReq(Bundle bundle) {
        callerLocalEntry = bundle.getString("_douyin_caller_local_entry");
    }

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_douyin_command_type", getType());
        bundle.putString("_douyin_caller_local_entry", callerLocalEntry);
    }
}
