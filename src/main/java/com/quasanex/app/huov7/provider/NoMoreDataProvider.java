/*
 * Shows the end-of-list text from the bean. The row's height is fixed when each view is created,
 * so a caller wanting a custom height calls setHeight before the list creates rows.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.NoMoreDataBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The end row of a list; setHeight (px) sizes it, 0 keeps the layout's height.
 */
public class NoMoreDataProvider extends ItemViewProvider<NoMoreDataBean, NoMoreDataProvider.ViewHolder> {
    private int height;

    public void setHeight(int height) {
        this.height = height;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_no_more_data, parent, false);
        // Read only at creation, so rows made earlier keep their height after a later setHeight;
        // e.g. after setHeight(120), only newly created rows are 120 px tall.
        if (height != 0) {
            view.getLayoutParams().height = height;
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoMoreDataBean bean) {
        // The text comes from each bean, so several end rows can read differently.
        holder.tvNoMoreData.setText(bean.getText());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNoMoreData;

        ViewHolder(View itemView) {
            super(itemView);
            tvNoMoreData = itemView.findViewById(R.id.tv_no_more_data);
        }
    }
}
