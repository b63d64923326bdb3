/*
 * Shows a support web page whose address comes in as the "url" argument. Requests a page by POST,
 * with common request parameters as the body. Links are kept in the WebView only when they are
 * http or ftp and on the same host as that address; all other links and all downloads go out
 * through ACTION_VIEW intents. Page scripts can call a CommonJsForWeb object named "huosdk". The
 * title's left icon steps back through the WebView history and is visible only while there is
 * history.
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
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.pay.CommonJsForWeb;
import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.app.huov7.view.LollipopFixedWebView;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;

public class CustomerServiceWebFragment extends AutoLazyFragment {

    /**
     * Back icon, shown only after a page finishes with history to go back to.
     */
    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.webView)
    LollipopFixedWebView webView;
    @BindView(R.id.loadview)
    LoadStatusView loadview;

    /**
     * Start address; its host also decides which links stay inside the WebView.
     */
    private String url;
    private WebSettings settings;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_customer_service_web);
        initData();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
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

    private void initWebView() {
        loadview.showLoading();
        settings = webView.getSettings();
        // Downloads started by the page go to MyWebViewDownLoadListener instead of being saved by
        // the WebView.
        webView.setDownloadListener(new MyWebViewDownLoadListener());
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

        settings.setSupportZoom(false);// 不支持缩放
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0及以上允许https页面加载http图片等资源
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                applyCacheMode(view);
                // Checked after every page, so the back icon appears once the user has moved past
                // the first page.
                if (view.canGoBack()) {
                    iv_titleLeft.setVisibility(View.VISIBLE);
                } else {
                    iv_titleLeft.setVisibility(View.GONE);
                }
                loadview.showSuccess();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Stops any load whose certificate check fails instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CustomerServiceWebFragment.this.url).getHost())) {
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // NEW_TASK is needed because the view's context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // No activity handles the link: a message is shown, and true still stops
                        // the WebView from loading it.
                        T.show(view.getContext(), "手机还没有安装支持打开此网页的应用！");
                        return true;
                    }
                }

            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Sets the cache mode before the first load; onPageFinished updates it again later.
        applyCacheMode(webView);

        /**
         *  清除登录信息使用
         */
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the page is requested, so no earlier session carries
        // over.
        cookieManager.removeSessionCookie();

        // Page scripts reach this object under the name "huosdk" once the next line adds it.
        CommonJsForWeb commonJsForWeb = new CommonJsForWeb(getActivity(), "", null);

        //添加js交互接口
        webView.addJavascriptInterface(commonJsForWeb, "huosdk");

        // An empty BaseRequestBean goes to JSON and HttpParamsBuild turns it into URL parameters
        // that become the POST body.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String params = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean)).getHttpParams().getUrlParams().toString();
        // Removes a leading "?" so the body is "k=v&k2=v2" rather than a query string.
        if (params.startsWith("?")) {
            params = params.substring(1);
        }
        // The body is encoded with the platform's default charset.
        webView.postUrl(url, params.getBytes());

    }

    private void initData() {
        // With no arguments url stays null and the empty check below shows a toast.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }

        if (TextUtils.isEmpty(url)) {
            T.show(context, "无效的请求地址");
        } else {
            initWebView();
        }

        // Added even when the page was never loaded; with no history canGoBack is false and a
        // click does nothing.
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * 网页中的下载交给外部应用打开
     */
    class MyWebViewDownLoadListener implements DownloadListener{
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // The download address is passed to an ACTION_VIEW activity; the size and type details
            // are not used.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断网络情况，对缓存模式赋值，有网络时使用默认模式，无网络时使用优先缓存模式
     */
    private void applyCacheMode(WebView mWebView) {
        // The mode depends on the network state at the moment of the call, so it is applied again
        // after each page.
        if (BaseAppUtil.isNetworkAvailable(mWebView.getContext())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }
}
