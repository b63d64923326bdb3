/*
 * Opens a web page in a WebView with JavaScript and DOM storage on, titled from the static
 * AppApi.webTitle or else from the page itself. start puts the URL, the POST body and the flags
 * into extras. onCreate reads and clears the shared title, then either loads the URL with GET or
 * posts the body to it. Back presses walk the WebView history before they close the screen.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;

/**
 * An activity or server page: a plain URL is loaded as it is; a server page is POSTed the
 * caller's encoded params. The title is AppApi.webTitle when a caller set it, else the page's.
 */
public class HuodongWebActivity extends ImmerseActivity {
    private WebView webView;

    public static void start(Context context, boolean needLogin, boolean isUrl, String url, String postData, String id) {
        Intent intent = new Intent(context, HuodongWebActivity.class);
        intent.putExtra("needLogin", needLogin);
        intent.putExtra("isUrl", isUrl);
        intent.putExtra("url", url);
        intent.putExtra("postData", postData);
        intent.putExtra("id", id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TextView title = findViewById(R.id.tv_titleName);
        // The shared title is read and then reset to empty at once, so a value set for this
        // opening does not carry over to the next page that opens.
        String webTitle = AppApi.webTitle;
        AppApi.webTitle = "";
        title.setText(webTitle);
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                // webTitle is the value captured before the reset, so a title given by the caller
                // wins. The page's own title is shown only when that value was empty.
                if (TextUtils.isEmpty(webTitle)) {
                    title.setText(t);
                }
            }
        });
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String postData = intent.getStringExtra("postData");
        // An empty or missing URL leaves the page blank, with the title bar still working.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // isUrl, or a missing body, means a GET request. Otherwise the body is posted as bytes in
        // the platform's default charset.
        if (intent.getBooleanExtra("isUrl", false) || postData == null) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, postData.getBytes());
        }
    }

    @Override
    public void onBackPressed() {
        // webView stays null until onCreate sets it, and this check covers a back press that comes
        // before then.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
