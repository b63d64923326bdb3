package com.quasanex.app.huov7.util;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator that shows list changes at once: no change cross-fade (which flickers a rebound row)
 * and no add/remove/move animation.
 */
public class RecyclerViewNoAnimator extends DefaultItemAnimator {
    public RecyclerViewNoAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(0);
        setRemoveDuration(0);
        setMoveDuration(0);
        setChangeDuration(0);
    }
}
