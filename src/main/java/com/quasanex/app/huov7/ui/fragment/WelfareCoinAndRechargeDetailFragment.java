/*
 * Shows welfare-coin records as two swipeable pages with a linked tab strip: an income list and an
 * expense list, each its own child fragment. When the page is first built lazily, it sets its
 * layout and then builds the pager, tabs and adapter in setupViewPager. The tab strip and pager
 * are bound to the fields marked @BindView.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利币和充值详情
 */
public class WelfareCoinAndRechargeDetailFragment extends AutoLazyFragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    SViewPager viewpager;
    /**
     * The order here must match titles: index 0 is WelfareCoinDetailFragment under "收入" and index
     * 1 is WelfareCoinRechargeDetailFragment under "支出".
     */
    List<Fragment> fragments = new ArrayList<>();
    private VpAdapter adapter;
    private String[] titles={"收入","支出"};
    private WelfareCoinDetailFragment welfareCoinDetailFragment;
    private WelfareCoinRechargeDetailFragment welfareCoinRechargeDetailFragment;

    private void setupViewPager() {
        // Cleared first so a repeated setup replaces the two pages instead of adding copies.
        fragments.clear();

        welfareCoinDetailFragment = WelfareCoinDetailFragment.newInstance();
        welfareCoinRechargeDetailFragment = WelfareCoinRechargeDetailFragment.newInstance();

        fragments.add(welfareCoinDetailFragment);
        fragments.add(welfareCoinRechargeDetailFragment);

        // The child fragment manager is used because the pages live inside this fragment rather
        // than in the activity.
        adapter = new VpAdapter(getChildFragmentManager(),fragments,titles);
        //设置viewpager
        viewpager.setOffscreenPageLimit(2);
        //允许滑动
        viewpager.setCanScroll(true);
        //加载适配器
        viewpager.setAdapter(adapter);
        //联动
        tablayout.setViewPager(viewpager);
        // Always opens on the income tab at index 0.
        tablayout.setCurrentTab(0);
        // 30 dp is converted to pixels by screen density, so at a density of 2 the indicator is
        // about 60 pixels wide.
        tablayout.setIndicatorWidth(BaseAppUtil.dip2px(context, 30.0F));//设置指示器宽度
    }

    /**
     * Takes no arguments, so each call returns a fresh fragment with no saved state.
     */
    public static WelfareCoinAndRechargeDetailFragment newInstance() {
        WelfareCoinAndRechargeDetailFragment fragment = new WelfareCoinAndRechargeDetailFragment();
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setupViewPager uses the tab strip and pager from this layout, so the layout has to be
        // set before it runs.
        setContentView(com.quasanex.app.huov7.R.layout.fragment_coin_and_recharge_detail);

        setupViewPager();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

}
