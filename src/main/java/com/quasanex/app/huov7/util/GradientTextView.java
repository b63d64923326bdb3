/*
 * A TextView whose glyphs are painted with a horizontal linear gradient between two fixed colors
 * across its full width. The shader is rebuilt only when layout reports a change, so the gradient
 * follows size changes without being recreated on every pass.
 */
package com.quasanex.app.huov7.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class GradientTextView extends TextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 解析 #FFxxxxxx 形式的颜色，alpha 固定为 FF
    private int parseColor(String colorString) {
        // For "#FFxxxxxx", substring(2) drops '#' and the first 'F', leaving seven hex digits
        // whose leading 'F' lands in the top byte. OR-ing in 0xFF000000 then makes the alpha FF,
        // so any other alpha in the string would be overwritten.
        return Integer.parseInt(colorString.substring(2), 16) | 0xFF000000;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient spans 0 to getWidth() and CLAMP holds the end colors beyond it, so the
        // shader must be rebuilt when the width changes, which is what the changed flag signals.
        if (changed) {
            // 渐变色
            LinearGradient linearGradient = new LinearGradient(
                    0, 0, getWidth(), 0,
                    parseColor("#FFE0BA9B"), parseColor("#FFFDE9DB"), Shader.TileMode.CLAMP
            );
            getPaint().setShader(linearGradient);
        }
    }
}
