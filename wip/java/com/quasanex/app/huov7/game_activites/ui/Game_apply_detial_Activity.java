package com.quasanex.app.huov7.game_activites.ui;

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
 * The detail of a game activity, the server's page of the activity id.
 */
public class Game_apply_detial_Activity extends ImmerseActivity {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, Game_apply_detial_Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_titleName)).setText("活动详情");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppApi.getUrl("game/activityDetail?id=" + getIntent().getStringExtra("id")));
    }
}
