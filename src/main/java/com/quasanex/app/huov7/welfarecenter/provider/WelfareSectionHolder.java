/*
 * Holds the views of item_welfare_section, which every welfare provider shares. create inflates
 * the layout and fills the fixed texts; providers then fill the description or list on bind, and
 * either call onTap or set their own listeners.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.R;

/**
 * The card every welfare-centre section draws: a title, a "more" link, a description line and a
 * list.
 */
class WelfareSectionHolder extends RecyclerView.ViewHolder {
    final TextView tvTitle;
    final TextView tvMore;
    final TextView tvDesc;
    final RecyclerView recyclerView;

    WelfareSectionHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_section_title);
        tvMore = itemView.findViewById(R.id.tv_section_more);
        tvDesc = itemView.findViewById(R.id.tv_section_desc);
        recyclerView = itemView.findViewById(R.id.rv_section);
    }

    static WelfareSectionHolder create(LayoutInflater inflater, ViewGroup parent, String title, String more, String desc) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        WelfareSectionHolder holder = new WelfareSectionHolder(inflater.inflate(R.layout.item_welfare_section, parent, false));
        holder.tvTitle.setText(title);
        holder.tvMore.setText(more);
        // Null hides the link or description, while an empty string keeps the view shown, which is
        // how providers that fill the description on bind keep it visible.
        holder.tvMore.setVisibility(more == null ? View.GONE : View.VISIBLE);
        holder.tvDesc.setText(desc);
        holder.tvDesc.setVisibility(desc == null ? View.GONE : View.VISIBLE);
        // The list starts hidden, and a provider that uses it, such as the free-coupon one, shows
        // it again.
        holder.recyclerView.setVisibility(View.GONE);
        return holder;
    }

    /** Makes the whole card open something. */
    void onTap(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        tvMore.setOnClickListener(listener);
    }
}
