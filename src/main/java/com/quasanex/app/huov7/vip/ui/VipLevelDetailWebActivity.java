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
 * 会员等级: the web page of the VIP levels, their growth system and rules (web/vip/levelDetail).
 */
public class VipLevelDetailWebActivity extends ImmerseActivity {
    TextView tv_titleName;
    LollipopFixedWebView webView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipLevelDetailWebActivity.class));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_web);
        tv_titleName.setText("会员等级");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppApi.getUrl("web/vip/levelDetail"));
    }

    public void onClick(View view) {
        finish();
    }
}
