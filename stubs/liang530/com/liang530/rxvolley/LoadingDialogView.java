/* Stand-in for liang530's loading dialog: a spinner with a short text. */
package com.liang530.rxvolley;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialogView extends Dialog {
    private final TextView text;

    public LoadingDialogView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        text.setText(title);
    }
}
