package com.quasanex.app.huov7.video.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Controller of a single video card: the cover picture and a centred start button, whose tap hands
 * the start on to the page (which checks the network before playing).
 */
public class TxVideoPlayerController extends FrameLayout {
    private final ImageView thumb;
    private final ImageView start;
    private OnStartClickListener onStartClickListener;

    public TxVideoPlayerController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        start = new ImageView(context);
        start.setBackgroundColor(Color.WHITE);
        addView(start, new LayoutParams(size, size, Gravity.CENTER));
        start.setOnClickListener(v -> {
            if (onStartClickListener != null) {
                onStartClickListener.onWifiOk();
            }
        });
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        onStartClickListener = listener;
    }

    public interface OnStartClickListener {
        void onWifiOk();
    }
}
