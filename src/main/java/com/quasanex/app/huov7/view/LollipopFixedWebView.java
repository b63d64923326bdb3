package com.quasanex.app.huov7.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView made with an application-level configuration context, as Android 5.x WebViews
 * crash when inflated with some AppCompat contexts.
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(fixed(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixed(context), attrs);
    }

    private static Context fixed(Context context) {
        if (android.os.Build.VERSION.SDK_INT == 21 || android.os.Build.VERSION.SDK_INT == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
