/*
 * Shows each of a game's type entries as one text tag holding the entry's name. The list given to
 * the constructor is read directly on every count and bind.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.GameBean;

import java.util.List;

public class GameTagAdapter extends RecyclerView.Adapter<GameTagAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount calls size() on it with no check.
     */
    List<GameBean.TypeBean> beans;

    public GameTagAdapter(List<GameBean.TypeBean> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes beans directly, so any change to the list needs a matching adapter
        // notification.
        GameBean.TypeBean typeBean = beans.get(position);
        holder.tv_game_tag.setText(typeBean.getName());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_tag_layout, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * tv_game_tag is set by ButterKnife.bind in the constructor, so it is ready before
     * onBindViewHolder runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_game_tag)
        TextView tv_game_tag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
