package com.quasanex.app.huov7.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that builds its content the first time it is shown (resumed while visible to the user and
 * not hidden), not when it is created: a pager's other pages stay empty until selected.
 * Hooks: onCreateViewLazy (call setContentView there), onResumeLazy / onPauseLazy (resumed or paused
 * while built and shown), onFragmentStartLazy / onFragmentStopLazy (shown or no longer shown),
 * onDestroyViewLazy. Fields for subclasses: context, mActivity, TAG, inflater, container.
 * setContentView also binds the ButterKnife views and handlers.
 */
public abstract class AutoLazyFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected Activity mActivity;
    protected LayoutInflater inflater;
    protected ViewGroup container;
    private FrameLayout rootView;
    private View contentView;
    private Bundle savedState;
    private Unbinder unbinder;
    private boolean created;
    private boolean started;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        savedState = savedInstanceState;
        rootView = new FrameLayout(inflater.getContext());
        return rootView;
    }

    private boolean isShown() {
        return getUserVisibleHint() && !isHidden() && isResumed() && rootView != null;
    }

    /** Builds the content on the first showing, then reports the fragment started. */
    private void checkShown() {
        if (isShown()) {
            if (!created) {
                created = true;
                onCreateViewLazy(savedState);
            }
            if (!started) {
                started = true;
                onFragmentStartLazy();
            }
        } else if (started) {
            started = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkShown();
        if (created && started) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        if (created && started) {
            onPauseLazy();
        }
        super.onPause();
        if (started) {
            started = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (created) {
            onDestroyViewLazy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        created = false;
        started = false;
        rootView = null;
        contentView = null;
        super.onDestroyView();
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, rootView, false));
    }

    public void setContentView(View view) {
        rootView.removeAllViews();
        rootView.addView(view);
        contentView = view;
        unbinder = ButterKnife.bind(this, view);
    }

    public View getContentView() {
        return contentView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    /** Refreshes the rebate row of pages that show one. */
    protected void updateRebateUi() {
    }
}
