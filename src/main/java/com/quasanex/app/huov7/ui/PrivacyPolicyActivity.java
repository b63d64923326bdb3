/*
 * Shows the user agreement or the privacy policy in a WebView. An int type extra chooses which
 * one, and the page loads from the server's web/agreement or web/privacy path.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;

/**
 * The user agreement (type 2) or the privacy policy (type 1), as the server's web page.
 */
public class PrivacyPolicyActivity extends ImmerseActivity {
    /**
     * This extra key is shared by start and onCreate, so both read and write the same type.
     */
    public static final String TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra(TYPE, type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // A missing type reads as 2, the agreement. Any value other than 2, not only 1, picks the
        // privacy page and its title.
        int type = getIntent().getIntExtra(TYPE, 2);
        ((TextView) findViewById(R.id.tv_titleName)).setText(type == 2 ? "用户协议" : "隐私政策");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppApi.getUrl(type == 2 ? "web/agreement" : "web/privacy"));
    }
}
