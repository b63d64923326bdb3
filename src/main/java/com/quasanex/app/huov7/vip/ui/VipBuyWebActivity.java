/*
 * Shows the VIP pay page in a WebView with JavaScript enabled; the URL comes from AppApi.getUrl
 * for the web/vip/buy path. onClick closes the screen.
 */
package com.quasanex.app.huov7.vip.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.view.LollipopFixedWebView;

/**
 * 开通会员: the VIP pay web page (web/vip/buy).
 */
public class VipBuyWebActivity extends ImmerseActivity {
    TextView tv_titleName;
    /**
     * The WebView subclass that swaps in a configuration context on API 21 and 22.
     */
    LollipopFixedWebView webView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipBuyWebActivity.class));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_web);
        tv_titleName.setText("开通会员");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppApi.getUrl("web/vip/buy"));
    }

    /**
     * Does not check which view was clicked; every call finishes the activity.
     */
    public void onClick(View view) {
        finish();
    }
}
