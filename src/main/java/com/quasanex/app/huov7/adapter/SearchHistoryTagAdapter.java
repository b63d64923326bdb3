/*
 * Turns each keyword string into a tag view for a flow layout by inflating a fresh text view for
 * each position and showing the string in it.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The keyword tags of the search screen (history and hot searches).
 */
public class SearchHistoryTagAdapter extends TagAdapter<String> {

    public SearchHistoryTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The layout's root must be a TextView for this cast to hold.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_tag, parent, false);
        tv.setText(s);
        return tv;
    }
}
