/*
 * Draws a rounded light gray track and a half-width dark gray thumb, and moves the thumb by a
 * ratio that the bound list's scroll callbacks update.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal scroll indicator under a strip: a track with a thumb that follows how far the
 * bound RecyclerView is scrolled.
 */
public class HIndicators extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The scroll fraction, from 0 at the start to 1 at the end; it stays 0 until the first scroll
     * callback.
     */
    private float ratio;

    public HIndicators(Context context) {
        this(context, null);
    }

    public HIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        thumb.setColor(Color.DKGRAY);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int range = rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent();
                // Offset divided by the scrollable range. A range of 0 or less means the content
                // fits, so ratio is 0 and nothing divides by zero. For example, range 1000 with
                // extent 400 and offset 300 gives 0.5.
                ratio = range <= 0 ? 0 : rv.computeHorizontalScrollOffset() / (float) range;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, track);
        float thumbW = w / 2;
        float left = (w - thumbW) * ratio;
        canvas.drawRoundRect(left, 0, left + thumbW, h, h / 2, h / 2, thumb);
    }
}
