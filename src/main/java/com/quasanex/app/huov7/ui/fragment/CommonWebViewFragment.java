/*
 * Shows one web page whose address comes in as the "url" argument, inside a lazily created
 * fragment. newInstance puts the address in the arguments bundle. onCreateViewLazy inflates the
 * layout, then initData reads the address back and, if it is not empty, initWebView sets up the
 * WebView, its callbacks and cookies and loads the page. The loading view shows loading before the
 * load and success once a page finishes, and the lazy pause and resume calls are passed on to the
 * WebView.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.app.huov7.view.LollipopFixedWebView;
import com.game.sdk.log.L;
import com.game.sdk.log.T;

public class CommonWebViewFragment extends AutoLazyFragment {

    /**
     * Bound from the layout by CommonWebViewFragment_ViewBinding; null until the view is bound.
     */
    @BindView(R.id.webView)
    LollipopFixedWebView webView;
    @BindView(R.id.loadview)
    LoadStatusView loadview;

    /**
     * Address from the arguments; the only page this fragment loads itself.
     */
    private String url;
    private WebSettings settings;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_common_web);
        // initData uses webView and loadview, so it has to run after setContentView.
        initData();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // webView is null if the lazy view was never created, so a pause before creation does
        // nothing.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Settings, clients and cookies are all set before loadUrl, so the first request already uses
     * them.
     */
    private void initWebView() {

        loadview.showLoading();
        settings = webView.getSettings();
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持JS打开新窗口
        // Gives the WebView focus so the page can take key input.
        webView.requestFocusFromTouch();

        settings.setSupportZoom(false);// 不支持缩放
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0及以上按兼容模式处理https页面中的http资源
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The cache mode is checked again after each page, so later loads follow the
                // current network state.
                applyCacheMode(webView);
                loadview.showSuccess();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Stops any load whose certificate check fails instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.info(TAG, "打开 :  " + url);
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    return false;
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // NEW_TASK is needed because the view's context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }

            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Sets the cache mode before the first load, which has no finished page yet.
        applyCacheMode(webView);

        /**
         *  清除登录信息使用
         */
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the page is loaded, so no earlier session carries
        // over.
        cookieManager.removeSessionCookie();


        webView.loadUrl(url);
        L.debug(TAG,"url="+url);
    }

    /**
     * With an empty address only a toast is shown; the WebView is never set up and loadview stays
     * in its initial state.
     */
    private void initData() {
        url = getArguments().getString("url");
        if (TextUtils.isEmpty(url)) {
            T.show(context, "无效的请求地址");
        }else{
            initWebView();
        }
    }

    /**
     * The address goes into the arguments rather than a field, so it survives when the fragment is
     * recreated.
     */
    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment view = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        view.setArguments(bundle);
        return view;
    }

    /**
     * 判断网络情况，对缓存模式赋值，有网络时使用默认模式，无网络时使用优先缓存模式
     */
    private void applyCacheMode(WebView mWebView) {
        if (BaseAppUtil.isNetworkAvailable(mWebView.getContext())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // Offline, cached copies are used even if stale, and the network only for pages not in
            // the cache.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }


}
