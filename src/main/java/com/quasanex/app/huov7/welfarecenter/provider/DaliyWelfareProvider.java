/*
 * Renders the daily section as a horizontal strip of columns, each column a vertical RecyclerView
 * run by DailyWelfareItemAdapter. onCreateViewHolder builds the section frame; onBindViewHolder
 * copies the groups without their null cells, drops any group left empty, and sets a fresh outer
 * adapter.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.welfarecenter.model.DaliyDataBean;
import com.quasanex.app.huov7.welfarecenter.model.DaliyWelfareBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The daily-welfare section: the day's cells in columns of three (DailyWelfareItemAdapter each),
 * side by side and scrolled sideways; a single column takes the wider cell width. The null cells
 * that pad the last column are left out.
 */
public class DaliyWelfareProvider extends ItemViewProvider<DaliyWelfareBean, WelfareSectionHolder> {

    @NonNull
    @Override
    protected WelfareSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passes the section title with two null extra arguments; what they control is decided in
        // WelfareSectionHolder.
        WelfareSectionHolder holder = WelfareSectionHolder.create(inflater, parent, "每日福利", null, null);
        holder.recyclerView.setVisibility(View.VISIBLE);
        // Horizontal, so the columns sit side by side.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull WelfareSectionHolder holder, @NonNull DaliyWelfareBean bean) {
        // Works on a filtered copy and leaves the bean's lists unchanged.
        List<List<DaliyDataBean>> columns = new ArrayList<>();
        if (bean.getList() != null) {
            for (List<DaliyDataBean> group : bean.getList()) {
                List<DaliyDataBean> cells = new ArrayList<>();
                // A group [a, b, null] becomes [a, b]; a group of only nulls is skipped entirely.
                for (DaliyDataBean cell : group) if (cell != null) cells.add(cell);
                if (!cells.isEmpty()) columns.add(cells);
            }
        }
        // Mode 1 only when exactly one column is left after filtering; groups [a, b, c] and [d,
        // null, null] give two columns and mode 0.
        int layoutMode = columns.size() == 1 ? 1 : 0;
        holder.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each column is a new nested RecyclerView with a vertical linear layout that
                // wraps its content in both directions.
                RecyclerView column = new RecyclerView(parent.getContext());
                column.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                column.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(column) {
                };
            }

            // Gives each bound column a new adapter holding that column's cells and the layout
            // mode shared by the whole strip.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder column, int position) {
                ((RecyclerView) column.itemView).setAdapter(new DailyWelfareItemAdapter(columns.get(position), column.itemView.getContext(), layoutMode));
            }

            @Override
            public int getItemCount() {
                // One item per non-empty column; with none, the strip shows nothing.
                return columns.size();
            }
        });
    }
}
