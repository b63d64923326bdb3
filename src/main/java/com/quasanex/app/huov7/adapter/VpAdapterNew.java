/*
 * Feeds a ViewPager a set of fragments and their tab titles, matched by index, so page i shows
 * fragments.get(i) titled titles.get(i). The page count comes from the fragment list alone, so the
 * titles list needs at least as many entries.
 */
package com.quasanex.app.huov7.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Viewpager 的适配器
 */
public class VpAdapterNew  extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public VpAdapterNew(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
