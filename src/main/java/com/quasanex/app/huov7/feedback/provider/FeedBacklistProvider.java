/*
 * Binds each FeedBackListBean into an item_feedback_record row of a multitype RecyclerView list.
 * The ViewHolder looks up its three text views once, so binding does no view lookups. Tapping a
 * row starts FeedbackDetailActivity with the record's id turned into a string, using the Context
 * given at construction.
 */
package com.quasanex.app.huov7.feedback.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.feedback.model.FeedBackListBean;
import com.quasanex.app.huov7.feedback.ui.FeedbackDetailActivity;
import com.quasanex.app.huov7.util.DateUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A legacy feedback record: its text, date (create_time in seconds) and state (status 1 已回复,
 * else 处理中); a tap opens its detail.
 */
public class FeedBacklistProvider extends ItemViewProvider<FeedBackListBean, FeedBacklistProvider.ViewHolder> {
    /**
     * Used to start the detail page from a row tap, instead of the row view's own context.
     */
    private final Context context;

    public FeedBacklistProvider(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_feedback_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedBackListBean bean) {
        holder.tvContent.setText(bean.getContent());
        // Seconds times 1000 gives the milliseconds DateUtil is handed, so 90 becomes 90000. The
        // 1000L keeps the product in long arithmetic, so a large second count cannot overflow int.
        holder.tvTime.setText(DateUtil.formatDate(bean.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.tvStatus.setText(bean.getStatus() == 1 ? "已回复" : "处理中");
        holder.itemView.setOnClickListener(v -> FeedbackDetailActivity.start(context, String.valueOf(bean.getId())));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
