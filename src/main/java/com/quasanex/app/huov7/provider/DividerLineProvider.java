/*
 * Supplies a fixed divider row: the view comes only from the item_divider_line layout and the bean
 * adds nothing, so every DividerLine looks the same.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.DividerLine;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A wide grey band between the blocks of the recommend feed.
 */
public class DividerLineProvider extends ItemViewProvider<DividerLine, DividerLineProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_divider_line, parent, false));
    }

    /**
     * Left empty because the row shows no per-item data, so a recycled holder has nothing to
     * reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DividerLine bean) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
