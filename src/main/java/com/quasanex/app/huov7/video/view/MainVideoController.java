/*
 * Builds its two sound buttons in code and lays them over the player; the controller as a whole is
 * the click target for a tap on the picture. Mute state is kept in the global SdkConstant.isMute,
 * not here. A toggle flips it, copies it to both buttons and, when the controller sits directly in
 * a VideoView, to that player.
 */
package com.quasanex.app.huov7.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.VideoView;
import com.game.sdk.SdkConstant;

/**
 * Controller of the feed player: a tap on the picture reports a video click; the two sound
 * buttons (top and bottom corner) toggle the shared mute state, shown as their selected state.
 */
public class MainVideoController extends FrameLayout {
    private final ImageView soundControl;
    private final ImageView soundBottomControl;
    private OnVideoClickListener onVideoClickListener;

    public MainVideoController(Context context) {
        this(context, null);
    }

    public MainVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 28dp converted to pixels, so density 3 gives 84px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        soundControl = soundButton(size, Gravity.TOP | Gravity.END);
        soundBottomControl = soundButton(size, Gravity.BOTTOM | Gravity.END);
        setOnClickListener(v -> {
            if (onVideoClickListener != null) {
                onVideoClickListener.onVideoClick();
            }
        });
    }

    private ImageView soundButton(int size, int gravity) {
        ImageView iv = new ImageView(getContext());
        // The selected state draws gray and any other state white; the empty state set goes last
        // because StateListDrawable uses the first state set that matches.
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.GRAY));
        d.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        iv.setImageDrawable(d);
        iv.setOnClickListener(this::toggleMute);
        addView(iv, new LayoutParams(size, size, gravity));
        return iv;
    }

    private void toggleMute(View v) {
        // Both buttons share this handler, so tapping either one leaves both showing the same
        // state.
        SdkConstant.isMute = !SdkConstant.isMute;
        soundControl.setSelected(SdkConstant.isMute);
        soundBottomControl.setSelected(SdkConstant.isMute);
        // Only a direct VideoView parent is muted; in any other parent, only the flag and the
        // buttons change.
        if (getParent() instanceof VideoView) {
            ((VideoView) getParent()).setMute(SdkConstant.isMute);
        }
    }

    public ImageView getSoundControl() {
        return soundControl;
    }

    public ImageView getSoundBottomControl() {
        return soundBottomControl;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        onVideoClickListener = listener;
    }

    public interface OnVideoClickListener {
        void onVideoClick();
    }
}
