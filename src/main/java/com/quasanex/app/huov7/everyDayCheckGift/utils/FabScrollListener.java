/*
 * Feeds each scroll step's dy into a running sum and tells the HideScrollListener at each change
 * of state.
 */
package com.quasanex.app.huov7.everyDayCheckGift.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sums the list's vertical scroll: past 20 px down it calls onHide once, past 20 px up onShow once.
 */
public class FabScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 20;
    private final HideScrollListener listener;
    private int distance;
    private boolean visible = true;

    public FabScrollListener(HideScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only movement toward the other state counts, so scrolling back does not shrink the sum;
        // e.g. while visible, dy 8, -5, 8, 8 gives 8, 8, 16, 24, and 24 > 20 hides.
        if ((visible && dy > 0) || (!visible && dy < 0)) distance += dy;
        if (visible && distance > THRESHOLD) {
            visible = false;
            distance = 0;
            listener.onHide();
        } else if (!visible && distance < -THRESHOLD) {
            visible = true;
            distance = 0;
            listener.onShow();
        }
    }
}
