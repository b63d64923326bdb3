/*
 * Formats one score record. The list type, fixed at construction, sets the sign and colour for
 * every row instead of the record's own score, so one provider instance serves one tab.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.ScoreDetailBean;
import com.quasanex.app.huov7.util.DateUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A score record row: what it was for, its date and time (create_time in seconds), and the points,
 * "+N" on the income list (type 1) and "-N" on the spend and expired lists.
 */
public class ScoreDetailBeanProvider extends ItemViewProvider<ScoreDetailBean, ScoreDetailBeanProvider.ViewHolder> {
    private final int type;

    public ScoreDetailBeanProvider(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_score_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ScoreDetailBean bean) {
        holder.tvRemark.setText(bean.getRemarkDetail());
        // create_time is in seconds. Multiplying by 1000L gives milliseconds as a long, e.g. 60
        // becomes 60000, and keeps the product from overflowing an int.
        holder.tvTime.setText(DateUtil.formatDate(bean.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
        // Math.abs drops the record's sign so only the type sets it: a score of -20 on a type 2
        // list shows -20, and 20 on a type 1 list shows +20.
        holder.tvScore.setText((type == 1 ? "+" : "-") + Math.abs(bean.getScore()));
        holder.tvScore.setTextColor(type == 1 ? 0xFFFF3535 : 0xFF555555);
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
