/*
 * Provider for NoMoreDataBean rows: it inflates item_white_no_more_data, and the whole look lives
 * in that layout.
 */
package com.quasanex.app.huov7.smallaccountrecycle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.NoMoreDataBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The "no more" row at the end of a list, on a white background.
 */
public class WhiteNoMoreDataProvider extends ItemViewProvider<NoMoreDataBean, WhiteNoMoreDataProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_white_no_more_data, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoMoreDataBean bean) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
