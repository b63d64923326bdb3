/* Stand-in for liang530's rounded image view: clips the image to a rounded outline. */
package com.liang530.views.imageview.roundedimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setCornerRadius(float radius) {
        this.radius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RoundedImageView.this.radius);
            }
        });
        setClipToOutline(true);
    }
}
