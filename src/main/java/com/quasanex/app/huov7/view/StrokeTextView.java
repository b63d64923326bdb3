/*
 * Gives a TextView a white glow around its glyphs by drawing a shadow with no offset.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with a white edge around its letters.
 */
public class StrokeTextView extends AppCompatTextView {
    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 3 with zero x and y offset spreads the opaque white shadow evenly on every side
        // of each glyph.
        setShadowLayer(3f, 0f, 0f, 0xFFFFFFFF);
    }
}
