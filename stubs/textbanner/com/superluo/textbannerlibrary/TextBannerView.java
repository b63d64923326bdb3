// Stand-in for the TextBannerView library (not served): one line of text that turns to the next item
// every 3 s while started.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> datas = new ArrayList<>();
    private int position;
    private boolean started;
    private ITextBannerItemClickListener listener;
    /**
     * Each turn swaps the text at once, with no slide animation, unlike the library, which
     * animates the change from one item to the next.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                position = (position + 1) % datas.size();
                textView.setText(datas.get(position));
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null && position < datas.size()) listener.onItemClick(datas.get(position), position);
        });
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        position = 0;
        textView.setText(datas.isEmpty() ? "" : datas.get(0));
        if (started) {
            stopViewAnimator();
            startViewAnimator();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener l) {
        listener = l;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** the text shown now */
    public CharSequence getCurrentText() {
        return textView.getText();
    }

    /** starts turning */
    public void startViewAnimator() {
        started = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL);
    }

    /** stops turning */
    public void stopViewAnimator() {
        started = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
