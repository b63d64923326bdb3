/*
 * Renders one ad image of the feed. It reuses the holiday notice layout and its iv_notice view,
 * loads the image with Glide and sends a tap to HolidayNoticeProvider.openTarget, so ad images and
 * notices follow one set of target rules.
 */
package com.quasanex.app.huov7.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.AdImage;

import me.drakeet.multitype.ItemViewProvider;

/**
 * A single ad image row of the recommend feed; a tap opens its target.
 */
public class AdImageViewProvider extends ItemViewProvider<AdImage, AdImageViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_holiday_notice, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AdImage bean) {
        Glide.with(holder.ivImage).load(bean.getImage()).into(holder.ivImage);
        // openTarget takes the id as a string, so it is converted here, e.g. id 12 becomes "12".
        // The listener is replaced on each bind, so a recycled row opens the target of the bean it
        // now holds.
        holder.ivImage.setOnClickListener(v -> HolidayNoticeProvider.openTarget(v.getContext(), bean.getLogin_require(),
                bean.getTarget_url_type(), bean.getTarget_url(), String.valueOf(bean.getId())));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_notice);
        }
    }
}
