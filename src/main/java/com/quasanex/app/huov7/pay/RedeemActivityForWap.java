/*
 * Shows a titled WebView screen that opens a redemption page by POSTing a form body built from the
 * redemption id passed in the launching intent. start() packs the url, title and id into extras,
 * and onCreate reads them, wires the back and cancel buttons to close the screen, configures the
 * WebView, clears session cookies, then posts. The cache mode is chosen from network availability
 * before the first load and again after every page finishes. Links whose scheme does not start
 * with http or ftp are handed to another app through an ACTION_VIEW intent instead of being loaded
 * in place.
 */
package com.quasanex.app.huov7.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.smallaccountrecycle.model.RedeemPayRequestBean;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;

/**
 * 充值界面browser形式
 *
 */
public class RedeemActivityForWap extends ImmerseActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Page address taken from the "url" extra; it is the target of the POST in onCreate.
     */
    private String url;
    private String titleName;
    private ImageView cancelButton;
    /**
     * Taken from the "id" extra and sent as the id field of the POST body.
     */
    private long redeemId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Back and cancel both just close the screen; their ids come from two different R classes,
        // so the inflated layout must contain both ids.
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == com.quasanex.app.huov7.R.id.iv_cancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.sdk_float_web);
        Intent mIntent = getIntent();
        url = mIntent.getStringExtra("url");
        titleName = mIntent.getStringExtra("titleName");
        // Falls back to 0 when the caller left out the extra, and that 0 is still posted.
        redeemId = mIntent.getLongExtra("id", 0);
        webView = findViewById(com.quasanex.app.huov7.R.id.wv_content);
        backButton = findViewById(R.id.iv_back);

        cancelButton = findViewById(com.quasanex.app.huov7.R.id.iv_cancel);
        titleView = findViewById(com.quasanex.app.huov7.R.id.tv_charge_title);
        titleView.setText(titleName);
        backButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); // 开启DOM
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode only exists from Lollipop on, hence the version check; compatibility
        // mode lets an https page load some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-evaluating after each page means a page loaded after connectivity changes
                // gets the matching cache policy.
                configureCacheMode(webView);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时拒绝加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String logMessage = "RedeemActivityForWap打开 " + url;
                if (!url.startsWith("http")
                        && !url.startsWith("https")
                        && !url.startsWith("ftp")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // Set before the first load so the initial POST already uses the right cache policy.
        configureCacheMode(webView);
        // CookieSyncManager must be created before cookies are used on older API levels; removing
        // session cookies drops any session left by earlier WebView use while persistent cookies
        // stay.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        // The bean is turned into JSON, HttpParamsBuild turns that into URL parameters, and that
        // string becomes the POST body.
        RedeemPayRequestBean requestBean = new RedeemPayRequestBean();
        requestBean.setId(redeemId);
        String paramsStr = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean)).getHttpParams().getUrlParams().toString();
        // postUrl takes a form-encoded body, not a query string, so a leading "?" is dropped:
        // "?a=1&b=2" becomes "a=1&b=2".
        if (paramsStr.startsWith("?")) {
            paramsStr = paramsStr.substring(1);
        }
        webView.postUrl(url, paramsStr.getBytes());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Online uses LOAD_DEFAULT, which follows HTTP cache headers; offline uses
     * LOAD_CACHE_ELSE_NETWORK, which serves cached copies even when they have expired.
     */
    private void configureCacheMode(WebView webView) {
        if (BaseAppUtil.isNetworkAvailable(webView.getContext())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * 启动activity
     *
     * @param context
     * @param url
     */
    public static void start(Context context, String url, String titleName, long redeemId) {
        // The extra keys must match the ones onCreate reads; no FLAG_ACTIVITY_NEW_TASK is added,
        // so the context is expected to be an Activity.
        Intent intent = new Intent(context, RedeemActivityForWap.class);
        intent.putExtra("url", url);
        intent.putExtra("titleName", titleName);
        intent.putExtra("id", redeemId);
        context.startActivity(intent);
    }

}
