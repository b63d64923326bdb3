package com.quasanex.app.huov7.provider;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.hlrefresh.BaseRefreshLayout;

/**
 * The empty row of the gift lists (white, as the gift pages are).
 */
public class GiftEmptyProvider extends EmptyProvider {
    public GiftEmptyProvider(BaseRefreshLayout refreshLayout) {
        super(refreshLayout);
    }

    @Override
    protected int defaultBgColor() {
        return R.color.white;
    }
}
