/*
 * Shows each AchievementResetRecordBean as an item_score_detail row in a multitype list. The
 * ViewHolder finds the remark, time and score views once per row. Binding then fills them from the
 * bean, turning the creation time from seconds into a formatted minute stamp.
 */
package com.quasanex.app.huov7.task.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.task.model.AchievementResetRecordBean;
import com.quasanex.app.huov7.util.DateUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * An achievement reset record: what was reset, when (create_time in seconds) and the points.
 */
public class AchievementResetRecordBeanProvider extends ItemViewProvider<AchievementResetRecordBean, AchievementResetRecordBeanProvider.ViewHolder> {
    private final Context context;

    public AchievementResetRecordBeanProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated against the parent for its layout params but not attached, because
        // the RecyclerView adds it itself.
        return new ViewHolder(inflater.inflate(R.layout.item_score_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AchievementResetRecordBean bean) {
        holder.tvRemark.setText(bean.getRemarkDetail());
        // create_time is in seconds and the formatter takes milliseconds. The long literal 1000L
        // makes the multiplication long, so 1,600,000,000 s becomes 1,600,000,000,000 ms instead
        // of overflowing int.
        holder.tvTime.setText(DateUtil.formatDate(bean.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
        // The int is turned into text first, because setText with a bare int would look it up as a
        // string resource id.
        holder.tvScore.setText(String.valueOf(bean.getScore()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRemark;
        final TextView tvTime;
        final TextView tvScore;

        ViewHolder(View itemView) {
            super(itemView);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }
}
