/*
 * Reuses the placeholder row unchanged, except that a bean naming no background colour gets white.
 */
package com.quasanex.app.huov7.comment.adapter;

import com.quasanex.app.huov7.R;
import com.quasanex.hlrefresh.BaseRefreshLayout;

/**
 * The empty/failed row on a white background.
 */
public class WhiteEmptyProvider extends EmptyProvider {
    public WhiteEmptyProvider(BaseRefreshLayout refreshLayout) {
        super(refreshLayout);
    }

    @Override
    protected int defaultBgColor() {
        return R.color.white;
    }
}
