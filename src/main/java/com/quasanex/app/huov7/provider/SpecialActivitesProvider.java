/*
 * Shows a special-topic block. The bean's list goes to MainActivitesAdapter in a horizontal row,
 * together with the fixed label 推荐专题. The context given at construction builds the layout manager.
 */
package com.quasanex.app.huov7.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.MainActivitesAdapter;
import com.quasanex.app.huov7.model.SpetialActivitesTitleBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The special-topic block of the recommend feed: a title over a horizontal row of topic cards
 * (MainActivitesAdapter).
 */
public class SpecialActivitesProvider extends ItemViewProvider<SpetialActivitesTitleBean, SpecialActivitesProvider.ViewHolder> {
    private final Context context;

    public SpecialActivitesProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_special_activites, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SpetialActivitesTitleBean bean) {
        // A new layout manager and adapter are set on every bind. They replace those of the
        // recycled holder, so it shows only the current bean's topics.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(new MainActivitesAdapter(bean.getList(), "推荐专题"));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            // The holder sets no orientation itself, so the row relies on each bind to set the
            // horizontal manager.
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
