/*
 * Shows a two-tab activity page in which each tab is a NewsListFragment for a different type
 * value, "1" and "2", paired by index with the titles array. onCreateViewLazy sets the layout and
 * then calls initPager, which builds the pages, attaches them to the swipeable pager and links the
 * tab bar to that pager.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;

public class HuodongCenterFragment extends AutoLazyFragment {

    @BindView(R.id.vp_list)
    SViewPager vpList;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    /**
     * Pages and titles are matched by index, so both arrays must keep the same length and order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"APP活动", "游戏活动"};
    private VpAdapter pagerAdapter;

    private void initPager() {
        // Clearing first means a second call to initPager still leaves exactly two pages.
        fragments.clear();
        fragments.add(NewsListFragment.newInstance("1", null));
        fragments.add(NewsListFragment.newInstance("2", null));
        // The child fragment manager ties the two pages to this fragment's lifecycle rather than
        // to the host activity's.
        pagerAdapter = new VpAdapter(getChildFragmentManager(), fragments, titles);
        // A limit of 2 covers both pages, so neither tab's fragment is destroyed when the user
        // switches tabs.
        vpList.setOffscreenPageLimit(2);
        vpList.setCanScroll(true);
        vpList.setAdapter(pagerAdapter);
        // Linked after the adapter is set, because the tab bar reads its tab count and titles from
        // the pager's adapter.
        tablayout.setViewPager(vpList);
    }

    public static HuodongCenterFragment newInstance() {
        return new HuodongCenterFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout comes from com.quasanex.app.huov7.R, while the bound ids come from the imported
        // R.
        setContentView(com.quasanex.app.huov7.R.layout.fragment_huodong_center);
        initPager();
    }
}
