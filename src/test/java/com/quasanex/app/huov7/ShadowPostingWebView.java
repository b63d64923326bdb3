package com.quasanex.app.huov7;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView keeps no POST: this one keeps the last postUrl's address and body. */
@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {
    public String postedUrl;
    public String postedBody;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedBody = new String(postData);
    }
}
