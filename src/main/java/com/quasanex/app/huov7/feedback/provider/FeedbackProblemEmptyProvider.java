/*
 * Shows an EmptyBean's text in an item_feedback_problem_empty row of a multitype list and makes
 * the whole row a retry button. A tap calls refresh() on the BaseRefreshLayout handed in at
 * construction.
 */
package com.quasanex.app.huov7.feedback.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.hlrefresh.BaseRefreshLayout;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The empty or failed row of a work-order list: its text; a tap reloads the list.
 */
public class FeedbackProblemEmptyProvider extends ItemViewProvider<EmptyBean, FeedbackProblemEmptyProvider.ViewHolder> {
    /**
     * May be null; the row then still shows its text, but a tap does nothing.
     */
    private final BaseRefreshLayout refreshLayout;

    public FeedbackProblemEmptyProvider(BaseRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_feedback_problem_empty, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyBean bean) {
        // The text comes from the bean, so one row type covers both the empty case and the failed
        // case with whatever message the list supplies.
        holder.tvEmpty.setText(bean.getText());
        holder.itemView.setOnClickListener(v -> {
            if (refreshLayout != null) refreshLayout.refresh();
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvEmpty;

        ViewHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(R.id.tv_empty);
        }
    }
}
