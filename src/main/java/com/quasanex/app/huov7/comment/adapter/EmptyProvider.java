/*
 * Renders the placeholder row for an EmptyBean. Its background comes from the bean or, failing
 * that, from defaultBgColor, which subclasses override. A tap triggers the refresh layout passed
 * to the constructor, which may be null.
 */
package com.quasanex.app.huov7.comment.adapter;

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
 * Row for an EmptyBean: its text on its background colour; a tap reloads the list from page 1 when a
 * refresh helper was given.
 */
public class EmptyProvider extends ItemViewProvider<EmptyBean, EmptyProvider.ViewHolder> {
    private final BaseRefreshLayout refreshLayout;

    public EmptyProvider(BaseRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /** Background colour resource used when the bean names none. */
    protected int defaultBgColor() {
        return 0;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_empty_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyBean bean) {
        holder.tvEmpty.setText(bean.getText());
        // Zero means the bean names no colour; subclasses such as the white variant supply the
        // fallback.
        int color = bean.getBgColor() != 0 ? bean.getBgColor() : defaultBgColor();
        // When both values are zero, the background is left untouched.
        if (color != 0) {
            // The colour is a resource id, resolved through the view's resources rather than used
            // as a colour value.
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(color));
        }
        holder.itemView.setOnClickListener(v -> {
            // Without a refresh layout, the tap has no effect.
            if (refreshLayout != null) {
                refreshLayout.refresh();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvEmpty;

        ViewHolder(View itemView) {
            super(itemView);
            tvEmpty = itemView.findViewById(R.id.tv_empty);
        }
    }
}
