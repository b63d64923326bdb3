package com.quasanex.app.huov7.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: mContext / mActivity (this) and TAG (the class name) for subclasses;
 * setContentView also binds the ButterKnife views and handlers and then runs the status-bar hook
 * initStatusBar(), which subclasses override for their own style.
 */
public abstract class ImmerseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterContentView();
    }

    private void afterContentView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
        initStatusBar();
    }

    /** The status-bar hook, run once the content view is set; the system's bar unless overridden. */
    protected void initStatusBar() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
