package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;

/**
 * 实名认证: the identity web page, loaded by posting the signed params (and the auth key) to its url.
 */
public class IdentifyWebActivity extends TitleWebActivity {

    public static void start(Context context, String url, String params, String authkey) {
        Intent intent = new Intent(context, IdentifyWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("postData", params + "&authkey=" + authkey);
        context.startActivity(intent);
    }

    @Override
    protected String pageTitle() {
        return "实名认证";
    }
}
