/* Stand-in for the Douyin open SDK (a sign-in/share service, not rebuilt): a response carried in a Bundle. */
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public BaseResp() {
    }

    public BaseResp(Bundle bundle) {
        errorCode = bundle.getInt("_douyin_error_code");
        errorMsg = bundle.getString("_douyin_error_msg");
    }

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_douyin_command_type", getType());
        bundle.putInt("_douyin_error_code", errorCode);
        bundle.putString("_douyin_error_msg", errorMsg);
    }
}
