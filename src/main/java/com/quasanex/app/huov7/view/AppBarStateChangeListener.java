package com.quasanex.app.huov7.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports an AppBarLayout's state (expanded, collapsed, between) when it changes, and each offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        onOffsetChanged(offset);
        State state = offset == 0 ? State.EXPANDED
                : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /** every offset change; 0 is fully expanded */
    public void onOffsetChanged(int offset) {
    }
}
