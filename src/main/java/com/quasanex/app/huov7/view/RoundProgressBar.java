/*
 * Draws a progress ring: a light grey full circle as the track, with a white arc over it whose
 * sweep grows with the stored value. setValue clamps the value and asks for a redraw, and onDraw
 * sizes the ring to the view's smaller side.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with its value, 0 to 100. */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 3dp stroke in pixels; at density 2 it is 6 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Clamps into 0..100, so 150 becomes 100 and -5 becomes 0; invalidate then schedules
        // onDraw.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke, because the stroke is centred on the oval's edge and
        // would otherwise be cut off at the view bounds.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Starts at -90 degrees, which is twelve o'clock; value 25 sweeps 360f * 25 / 100 = 90
        // degrees clockwise.
        canvas.drawArc(oval, -90, 360f * value / 100, false, paint);
    }
}
