package com.quasanex.app.huov7.everyDayCheckGift.utils;

/**
 * Told by FabScrollListener when the list scrolls far enough down (hide the floating icons) or
 * back up (show them).
 */
public interface HideScrollListener {
    void onHide();

    void onShow();
}
