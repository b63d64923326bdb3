package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip inside a vertical page: a drag is taken only when it is more sideways than
 * up or down, so vertical scrolling stays with the page.
 */
public class BetterRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float startX;
    private float startY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startX = e.getX();
            startY = e.getY();
            return super.onInterceptTouchEvent(e);
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - startX);
            float dy = Math.abs(e.getY() - startY);
            if (dy > touchSlop && dy > dx) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
