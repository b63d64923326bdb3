/*
 * Binds each activity-list bean into the comment-row layout, putting the title in its name line
 * and the game name in its text line and hiding its reply button. The context given to the
 * constructor is kept to launch the detail screen when a row is tapped.
 */
package com.quasanex.app.huov7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.game_activites.model.All_Active_List_Bean;
import com.quasanex.app.huov7.game_activites.ui.Game_apply_detial_Activity;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A game activity of the activity centre: title and game; a tap opens the activity.
 */
public class NewsAll_Active_ListProvider extends ItemViewProvider<All_Active_List_Bean.DataBean.ListBean, NewsAll_Active_ListProvider.ViewHolder> {
    private final Context context;

    public NewsAll_Active_ListProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull All_Active_List_Bean.DataBean.ListBean bean) {
        holder.tvTitle.setText(bean.getTitle());
        holder.tvGame.setText(bean.getGameName());
        // The numeric id goes over as a string. The click listener is reset on every bind, so a
        // recycled row never opens the previous bean's activity.
        holder.itemView.setOnClickListener(v -> Game_apply_detial_Activity.start(context, String.valueOf(bean.getId())));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvGame;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_nickname);
            tvGame = itemView.findViewById(R.id.tv_content);
            // The shared layout carries a reply button that this row does not use, so it is
            // removed once per holder rather than on each bind.
            itemView.findViewById(R.id.tv_reply).setVisibility(View.GONE);
        }
    }
}
