package com.quasanex.app.huov7.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A title-bar screen over a WebView: loads the "url" extra (posting the "postData" extra when
 * given), keeps http(s) links inside, hands other schemes to the system, and walks back through
 * the page history before closing.
 */
public abstract class TitleWebActivity extends TitlePageActivity {
    protected WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onPageCreated() {
        webView = addPageView(new WebView(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) return false;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (RuntimeException ignored) {
                    // no app for this link
                }
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        String postData = getIntent().getStringExtra("postData");
        if (TextUtils.isEmpty(url)) return;
        if (postData != null) webView.postUrl(url, postData.getBytes());
        else webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
