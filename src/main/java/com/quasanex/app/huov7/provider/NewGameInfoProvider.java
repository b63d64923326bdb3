/*
 * Supplies an empty spacer row for NewGameInfoProviderBean items by reusing the divider layout.
 * Binding does nothing, so the row's size and look come only from item_divider_line.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.NewGameInfoProviderBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The discount feed's new-game info row; its bean carries no data, so the row is a spacer.
 */
public class NewGameInfoProvider extends ItemViewProvider<NewGameInfoProviderBean, NewGameInfoProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This is the same layout DividerLineProvider inflates, so both rows look alike.
        return new ViewHolder(inflater.inflate(R.layout.item_divider_line, parent, false));
    }

    /**
     * No bean data is read, so recycled holders need no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewGameInfoProviderBean bean) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
