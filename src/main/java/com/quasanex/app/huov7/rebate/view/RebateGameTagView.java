/*
 * Shows a horizontal row of small text tags built from stored name and colour triples. addTag only
 * queues a tag. showTags rebuilds every child view from the queue, so nothing appears until it is
 * called.
 */
package com.quasanex.app.huov7.rebate.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of coloured game tags: clearTags, then addTag(name, text colour, background colour) for each,
 * then showTags draws them. A colour that does not parse falls back to grey on white.
 */
public class RebateGameTagView extends LinearLayout {
    /**
     * Each entry is {name, text colour, background colour}, in the order showTags reads them.
     */
    private final List<String[]> tags = new ArrayList<>();

    public RebateGameTagView(Context context) {
        this(context, null);
    }

    public RebateGameTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void clearTags() {
        tags.clear();
        removeAllViews();
    }

    public void addTag(String name, String fontColor, String bgColor) {
        tags.add(new String[]{name, fontColor, bgColor});
    }

    public void showTags() {
        // Old children are dropped first, so calling showTags twice does not duplicate tags.
        removeAllViews();
        for (String[] tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag[0]);
            tv.setTextSize(10);
            // Padding and margin are raw pixels, not dp.
            tv.setPadding(8, 2, 8, 2);
            tv.setTextColor(parse(tag[1], Color.GRAY));
            tv.setBackgroundColor(parse(tag[2], Color.WHITE));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 8;
            addView(tv, lp);
        }
    }

    private static int parse(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
