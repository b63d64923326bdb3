/*
 * Builds one page of the banner: createView makes a single ImageView, and UpdateUI loads that
 * page's notice image into it with Glide.
 */
package com.quasanex.app.huov7.vip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.liang530.views.convenientbanner.holder.Holder;
import com.quasanex.app.huov7.model.HuodongNoticeBean;

/**
 * A page of the user centre's ad banner: the notice's image, cropped to fill.
 */
public class VipImageHolderView implements Holder<HuodongNoticeBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Kept in a field because UpdateUI, called later for the page, loads into this same view.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HuodongNoticeBean data) {
        Glide.with(context).load(data.getImage()).into(imageView);
    }
}
