/*
 * The constructor registers a global-layout listener on the activity's decor view. On every layout
 * pass the listener measures how much of the root view lies below the visible window frame, and it
 * calls the listener only when the open or closed state changes.
 */
package com.quasanex.app.huov7.feedback.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the window's visible height and tells the listener when the soft keyboard opens (with its
 * height) or closes.
 */
public class KeyboardUtil {
    private final View root;
    private KeyboardChangeListener keyboardChangeListener;
    private boolean shown;

    public KeyboardUtil(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int hidden = root.getRootView().getHeight() - r.bottom;
            // More than a fifth of the height hidden counts as a keyboard. A root of 2000 px with
            // a visible bottom at 1200 hides 800, which is over 400, so it is open; a 100 px bar
            // hides only 100, so it is not.
            boolean open = hidden > root.getRootView().getHeight() / 5;
            // While no listener is set, shown is not updated, so the first state change seen after
            // setting one is reported.
            if (open == shown || keyboardChangeListener == null) return;
            shown = open;
            if (open) keyboardChangeListener.onKeyboardShow(hidden);
            else keyboardChangeListener.onKeyboardHide();
        });
    }

    public void setKeyboardChangeListener(KeyboardChangeListener keyboardChangeListener) {
        this.keyboardChangeListener = keyboardChangeListener;
    }

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }
}
