/*
 * Hosts two ScoreBalanceOfPaymentFragment pages in a swipeable pager: income (type 1) under the
 * first title and spending (type 2) under the second. The tab strip is linked to the pager. The
 * "position" argument chooses which of the two opens first.
 */
package com.quasanex.app.huov7.task.ui.fragment;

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
 * @Description: 积分明细
 */
public class ScoreDetailFragment extends AutoLazyFragment {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    SViewPager viewpager;

    /**
     * Both pages use ScoreBalanceOfPaymentFragment, and the order in which they are added must
     * match the order of titles.
     */
    ScoreBalanceOfPaymentFragment incomeFragment, expenseFragment;

    private VpAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"收入", "支出"};
    private int position = 0;

    public static ScoreDetailFragment newInstance(int position) {
        ScoreDetailFragment tradeFragment = new ScoreDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        tradeFragment.setArguments(bundle);
        return tradeFragment;
    }

    private void initView() {
        // The list is cleared first because initView runs on each view creation; otherwise the
        // fragments would pile up on repeated calls.
        fragments.clear();
        // Must be 0 or 1 to index one of the two pages, and it requires arguments set through
        // newInstance.
        position = getArguments().getInt("position");
        incomeFragment = ScoreBalanceOfPaymentFragment.newInstance(1);
        expenseFragment = ScoreBalanceOfPaymentFragment.newInstance(2);
        fragments.add(incomeFragment);
        fragments.add(expenseFragment);
        pagerAdapter = new VpAdapter(getChildFragmentManager(), fragments, titles);
        // A limit of 2 keeps both pages created, so switching tabs does not reload them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCanScroll(true);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setViewPager(viewpager);
        tablayout.setCurrentTab(position);
        // The tab and the page are both set to the same index so the indicator and the visible
        // page agree.
        viewpager.setCurrentItem(position);

        tablayout.setIndicatorWidth(30);
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_score_detail_new);
        initView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

}
