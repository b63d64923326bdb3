/*
 * Clips everything the children draw to a rounded rectangle the size of the view. The path is
 * rebuilt on every draw, so it follows size changes.
 */
package com.quasanex.app.huov7.vip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children are clipped to rounded corners (8dp).
 */
public class RoundAngleRelativeLayout extends RelativeLayout {
    private final Path path = new Path();
    private final float radius;

    public RoundAngleRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundAngleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels; at density 3 it is 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Saves the canvas state so the clip covers only the children's drawing and restoreToCount
        // removes it afterwards.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
