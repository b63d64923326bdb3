/*
 * Shows a list of strings as tags in a RecyclerView, one row per string. Each row is inflated from
 * item_new_tag_layout, and its string is set on the row's tv_game_tag text view. The adapter keeps
 * the caller's list itself rather than a copy, so the caller must trigger a notify call for later
 * changes to appear.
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

public class TagNewAdapter extends RecyclerView.Adapter<TagNewAdapter.ViewHolder> {
    List<String> items;

    public TagNewAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tagText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_tag_layout, parent, false));
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public ViewHolder(@NonNull View view) {
            super(view);
            tagText=view.findViewById(R.id.tv_game_tag);
        }
    }
}
