/*
 * Adds spacing around the inner video list items of MainVideoNewProvider: 15dp below every item, a
 * full 15dp on the outer side of the first and last items, and half of that between neighbours. It
 * reads the owning provider's current videos list to tell which item is last.
 */
package com.quasanex.app.huov7.provider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.base.BaseAppUtil;

class ProviderItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be set before the first layout pass, since getItemOffsets reads its videos list.
     */
    MainVideoNewProvider provider;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Despite the name, holds 15dp in pixels; for example, when dip2px returns 45, inner gaps
        // are 45/2 = 22 px on each side, from integer division.
        int dp10 = BaseAppUtil.dip2px(view.getContext(), 15);
        outRect.bottom = dp10;//item底部间隔15dp
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        //第一个 item 左边为15dp
        if (childLayoutPosition == 0) {
            outRect.left = dp10;
            outRect.right = dp10/2;
        } else {
            outRect.left = dp10/2;
            // Compares the position with the last index of the provider's videos, which belong to
            // the most recently bound entry.
            if (childLayoutPosition == provider.videos.size()-1){
                outRect.right = dp10;
            } else {
                outRect.right = dp10/2;
            }
        }
    }
}
