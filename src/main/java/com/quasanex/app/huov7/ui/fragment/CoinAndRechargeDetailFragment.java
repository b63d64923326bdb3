/*
 * Builds a two-page swipeable pager inside this fragment and links a tab strip to it, with the
 * first page titled 收入 and the second 支出. The fragment list and the title array are handed to
 * VpAdapter side by side, so keep them in the same order and length.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.AutoLazyFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The platform-coin bill in the older form: income (CoinDetailFragment) and spend
 * (RechargeDetailFragment) tabs.
 */
public class CoinAndRechargeDetailFragment extends AutoLazyFragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    SViewPager viewpager;

    public static CoinAndRechargeDetailFragment newInstance() {
        return new CoinAndRechargeDetailFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_coin_and_recharge_detail);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CoinDetailFragment.newInstance());
        fragments.add(RechargeDetailFragment.newInstance());
        // getChildFragmentManager is used because the pages are nested inside this fragment, so
        // they are created and destroyed along with it.
        viewpager.setAdapter(new VpAdapter(getChildFragmentManager(), fragments, new String[]{"收入", "支出"}));
        viewpager.setCanScroll(true);
        // The tab strip is linked only after the adapter is set, because it reads the pages and
        // their titles from the pager's adapter.
        tablayout.setViewPager(viewpager);
    }
}
