package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The shared muted feed player: the URL it plays and whether the picture fills its box.
 */
public class MainVideoView extends VideoView {
    private boolean changeScale;

    public MainVideoView(Context context) {
        super(context);
    }

    public MainVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCurUrl() {
        return mUrl;
    }

    /** true crops the picture to fill the box, false fits it inside */
    public void setChangeScale(boolean changeScale) {
        this.changeScale = changeScale;
    }

    public boolean isChangeScale() {
        return changeScale;
    }
}
