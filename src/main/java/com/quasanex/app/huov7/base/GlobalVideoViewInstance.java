package com.quasanex.app.huov7.base;

import android.content.Context;

import com.quasanex.app.huov7.view.MainVideoView;

/**
 * The one feed player shared by the pages that play inline video: made once on the application
 * context, moved between rows by its users.
 */
public class GlobalVideoViewInstance {
    private static MainVideoView videoView;

    public static synchronized MainVideoView getVideoView(Context context) {
        if (videoView == null) {
            videoView = new MainVideoView(context.getApplicationContext());
        }
        return videoView;
    }
}
