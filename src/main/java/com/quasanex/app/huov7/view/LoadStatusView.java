/*
 * Stacks a loading panel and a failure text and switches which one shows. showLoading and showFail
 * also make the whole view visible, and showSuccess hides it. The optional backgrounds are stored
 * as resource ids and applied only when the matching show call runs.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it loads: a spinner while loading, a failure text when the load failed,
 * gone once the page has loaded.
 */
public class LoadStatusView extends FrameLayout {
    private final LinearLayout loading;
    private final TextView fail;
    /**
     * Colour resource ids; 0 means unset, and the show call then keeps the current background.
     */
    private int loadingBg;
    private int failBg;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        TextView tip = new TextView(context);
        tip.setText("加载中...");
        loading.addView(tip);
        addView(loading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fail = new TextView(context);
        fail.setGravity(Gravity.CENTER);
        fail.setText("加载失败，请检查网络后重试");
        addView(fail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The failure text starts hidden, so a new view shows the loading panel.
        fail.setVisibility(GONE);
    }

    public void setLoadingBg(int colorRes) {
        loadingBg = colorRes;
    }

    public void setLoadFailBg(int colorRes) {
        failBg = colorRes;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // The background is set on every call, because showLoading and showFail may alternate with
        // different colours.
        if (loadingBg != 0) setBackgroundResource(loadingBg);
        loading.setVisibility(VISIBLE);
        fail.setVisibility(GONE);
    }

    public void showFail() {
        setVisibility(VISIBLE);
        if (failBg != 0) setBackgroundResource(failBg);
        loading.setVisibility(GONE);
        fail.setVisibility(VISIBLE);
    }

    public void showSuccess() {
        setVisibility(GONE);
    }
}
