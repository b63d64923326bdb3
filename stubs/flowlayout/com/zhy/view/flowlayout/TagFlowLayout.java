// Stand-in for the zhy flowlayout library (not served): a FlowLayout filled from a TagAdapter, reporting taps.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // Taps only reach the listener; unlike the zhy library, this stub never toggles a
            // tag's selected state.
            v.setOnClickListener(view -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this);
            });
            addView(v);
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        onTagClickListener = l;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
