/*
 * Shows the platform-welfare card with fixed texts. On bind, the card and its link are wired to
 * open WealActivity with the video address held in SdkConstant.videoUrl.
 */
package com.quasanex.app.huov7.welfarecenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.ui.WealActivity;
import com.quasanex.app.huov7.welfarecenter.model.PlatformWelfareBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * The platform-welfare card; a tap opens the welfare video page with the platform video.
 */
public class PlatformWelfareProvider extends ItemViewProvider<PlatformWelfareBean, WelfareSectionHolder> {

    @NonNull
    @Override
    protected WelfareSectionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return WelfareSectionHolder.create(inflater, parent, "平台福利", "去领取", "观看平台介绍视频，领取平台福利");
    }

    @Override
    protected void onBindViewHolder(@NonNull WelfareSectionHolder holder, @NonNull PlatformWelfareBean bean) {
        // The address is read when the tap happens, not at bind time, so a value stored in
        // SdkConstant later is still used; the bean is not read.
        holder.onTap(v -> WealActivity.start(v.getContext(), SdkConstant.videoUrl));
    }
}
