/*
 * Supplies a ViewPager with the given fragments and a tab title for each page, index for index.
 */
package com.quasanex.app.huov7.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class GiftPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    /**
     * Needs at least as many entries as there are fragments, or getPageTitle throws for the later
     * pages.
     */
    private String[] titles;

    public GiftPagerAdapter(FragmentManager fm,
                            List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance for that page.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
