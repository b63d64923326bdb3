/*
 * Shows a server pay page in a WebView with JavaScript on and a huosdk bridge tied to the order
 * id. The start helper puts url, title and orderId in the intent. onCreate reads them back, wires
 * the title bar and back button, then POSTs the common params built for that url as the request
 * body.
 */
package com.quasanex.app.huov7.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;

/**
 * A web pay page (e.g. 平台币充值): the server page is POSTed the common params; links the
 * WebView can't open (pay apps) go to the system.
 */
public class ChargeActivityForWap extends ImmerseActivity {

    public static void start(Context context, String url, String title, String orderId) {
        Intent intent = new Intent(context, ChargeActivityForWap.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_titleName)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered before the page loads, so the page's scripts can reach it under
        // the name huosdk.
        webView.addJavascriptInterface(new CommonJsForWeb(this, getIntent().getStringExtra("orderId"), null), "huosdk");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                // Web links stay in the WebView; any other scheme, such as a tel: link, is handed
                // to the system.
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    return false;
                }
                // If no app handles the scheme, startActivity throws ActivityNotFoundException,
                // which is a RuntimeException. Catching it keeps the page open, and true is
                // returned either way so the WebView never tries to load that link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (RuntimeException ignored) {
                    // no app for the link: stay on the page
                }
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // postUrl sends the params as the request body; getBytes() encodes them with the
        // platform's default charset.
        webView.postUrl(url, AppApi.getCommonHttpParams(url).getUrlParams().toString().getBytes());
    }
}
