/*
 * Lists one row per score-detail bean, labelling it with its star count followed by 星 and filling
 * a progress bar from its share. The list is held as given, and a null list counts as empty.
 */
package com.quasanex.app.huov7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.CommentScoreDetailBean;

import java.util.List;

/**
 * The score breakdown of the game detail: per star level its share of the reviews as a bar.
 */
public class ScoreDetailAdapter extends RecyclerView.Adapter<ScoreDetailAdapter.ViewHolder> {
    private final List<CommentScoreDetailBean> details;

    public ScoreDetailAdapter(List<CommentScoreDetailBean> details) {
        this.details = details;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_star, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentScoreDetailBean bean = details.get(position);
        // The score is shown as is, so a score of 5 reads 5星.
        holder.tvStar.setText(bean.getScore() + "星");
        // The share is a fraction scaled to whole percent and rounded: 0.376 becomes 38, and 0.004
        // becomes 0 and shows an empty bar.
        holder.pbPercent.setProgress(Math.round(bean.getPercent() * 100));
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvStar;
        final ProgressBar pbPercent;

        ViewHolder(View itemView) {
            super(itemView);
            tvStar = itemView.findViewById(R.id.tv_star);
            pbPercent = itemView.findViewById(R.id.pb_percent);
        }
    }
}
