/*
 * Shows one text chip per string of the given list, in list order, with no click handling;
 * GameDetailTypeAdapter reuses it unchanged.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;

import java.util.List;

/**
 * A row of text chips: a game's labels.
 */
public class GameLabelAdapter extends RecyclerView.Adapter<GameLabelAdapter.ViewHolder> {
    private final List<String> labels;

    public GameLabelAdapter(List<String> labels) {
        this.labels = labels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_tag_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Text is set on every bind because recycled holders still show their previous label.
        holder.tvTag.setText(labels.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no chips instead of failing.
        return labels == null ? 0 : labels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTag;

        ViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_game_tag);
        }
    }
}
