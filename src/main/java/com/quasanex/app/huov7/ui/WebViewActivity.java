/*
 * Shows a web page in a WebView, with a title bar that follows the page title. The back arrow and
 * the system back both go through onBackPressed. It first walks back through the page history, and
 * only when none is left closes the screen, opening the main screen first when flag is 1.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * A web page with a title bar. Opened with flag 1 from the splash ad, whose screen has finished:
 * leaving it then opens the main screen.
 */
public class WebViewActivity extends ImmerseActivity {
    public static final String URL = "url";
    public static final String FLAG = "flag";
    protected WebView webView;
    private int flag;

    public static void launch(Context context, String url, int flag) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(FLAG, flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // A missing extra gives 0, the plain mode that just closes.
        flag = getIntent().getIntExtra(FLAG, 0);
        TextView title = findViewById(R.id.tv_titleName);
        // Goes through onBackPressed rather than finish, so the arrow also steps back through page
        // history.
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                title.setText(t);
            }
        });
        String url = getIntent().getStringExtra(URL);
        // With no url, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (flag == 1) {
            MainActivity.launch(this, 0);
        }
        super.onBackPressed();
    }
}
