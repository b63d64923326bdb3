/*
 * Sorts raw touches on a view by timing. Each down schedules a long-press runnable, and each up
 * either counts a tap or turns it into a double tap. A main-thread handler holds the pending
 * single-tap and long-press runnables, while clickCount and longPressed carry the state from one
 * touch to the next.
 */
package com.quasanex.app.huov7.view.douyinlove;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Splits the touches on a view into a single tap, a double tap (a second tap within 300 ms) and a
 * long press (held 500 ms), each told to the callback once.
 */
public class MyClickListener implements View.OnTouchListener {
    private static final long DOUBLE_TIMEOUT = 300, LONG_TIMEOUT = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MyClickCallBack callBack;
    private int clickCount;
    private boolean longPressed;
    /**
     * Runs DOUBLE_TIMEOUT after the first up; if no second tap came in between, clickCount is
     * still 1 and a single tap is reported.
     */
    private final Runnable single = () -> {
        if (clickCount == 1) callBack.onSingleClick();
        clickCount = 0;
    };
    private final Runnable longPress = () -> {
        // Marks the gesture so the lift that follows is ignored and not counted as a tap.
        longPressed = true;
        clickCount = 0;
        callBack.onLongClick();
    };

    public MyClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                handler.postDelayed(longPress, LONG_TIMEOUT);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPress);
                // After a long press has fired, lifting the finger is not a tap.
                if (longPressed) break;
                clickCount++;
                if (clickCount == 1) {
                    handler.postDelayed(single, DOUBLE_TIMEOUT);
                } else {
                    // A second up came before the single-tap runnable ran, so it is cancelled and
                    // only onDoubleClick is reported.
                    handler.removeCallbacks(single);
                    clickCount = 0;
                    callBack.onDoubleClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                break;
            default:
                break;
        }
        // Returns true to consume the gesture, so this listener keeps receiving its later events.
        return true;
    }

    public interface MyClickCallBack {
        void onSingleClick();

        void onDoubleClick();

        void onLongClick();
    }
}
