package com.quasanex.app.huov7.view.douyinlove;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The touch overlay of a feed video, over which taps, double taps and long presses are read. */
public class Love extends RelativeLayout {
    public Love(Context context) {
        super(context);
    }

    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
