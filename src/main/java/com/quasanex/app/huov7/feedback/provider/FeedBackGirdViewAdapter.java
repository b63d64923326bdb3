/*
 * Renders a list of Feedback_grid_bean entries as grid cells, one text cell per bean showing its
 * title. Each bean's status flag decides how its cell looks. The adapter only reports taps, by
 * position, to its ItemClickLisener and changes no status itself, so a new selection appears only
 * once the caller flips the flags and redraws the grid.
 */
package com.quasanex.app.huov7.feedback.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.feedback.model.Feedback_grid_bean;

import java.util.List;

/**
 * The problem-type grid of the legacy feedback forms: one cell per type, the selected one marked;
 * a tap reports the position to the form, which moves the selection.
 */
public class FeedBackGirdViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<Feedback_grid_bean> list;
    private final ItemClickLisener lisener;

    public FeedBackGirdViewAdapter(Context context, List<Feedback_grid_bean> list, ItemClickLisener lisener) {
        this.context = context;
        this.list = list;
        this.lisener = lisener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid passes one, and a new one is inflated only
        // otherwise. Every attribute below is set again, so a reused cell keeps nothing from its
        // previous bean.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_grid_type, parent, false);
        }
        TextView tvType = convertView.findViewById(R.id.tv_type);
        Feedback_grid_bean bean = list.get(position);
        tvType.setText(bean.getTitle());
        tvType.setSelected(bean.isStatus());
        // Selected cells get white text on blue and the others dark grey on light grey. The colors
        // are set directly, in addition to the selected state.
        tvType.setTextColor(bean.isStatus() ? 0xFFFFFFFF : 0xFF555555);
        tvType.setBackgroundColor(bean.isStatus() ? 0xFF56A0F8 : 0xFFF3F3F3);
        convertView.setOnClickListener(v -> {
            if (lisener != null) lisener.onItemClick(position);
        });
        return convertView;
    }

    public interface ItemClickLisener {
        void onItemClick(int position);
    }
}
