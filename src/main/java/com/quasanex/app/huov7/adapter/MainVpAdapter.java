/*
 * Supplies the five main pages to a ViewPager: home, game ranking, game video, gift bag and user
 * center, in that fixed order. All five fragments are created once in the constructor and kept in
 * the list for the adapter's lifetime.
 */
package com.quasanex.app.huov7.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quasanex.app.huov7.ui.fragment.GameRankMainFragment;
import com.quasanex.app.huov7.ui.fragment.GiftBagFragment;
import com.quasanex.app.huov7.ui.fragment.HomeFragment;
import com.quasanex.app.huov7.ui.fragment.UserCenterFragment;
import com.quasanex.app.huov7.video.ui.fragment.GameVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class MainVpAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    public MainVpAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        // The index of each add() is that page's position, so reordering these lines reorders the
        // pages.
        fragments.add(HomeFragment.newInstance());
        fragments.add(GameRankMainFragment.newInstance(true,0));
        fragments.add(new GameVideoFragment());
        fragments.add(GiftBagFragment.newInstance());
        fragments.add(new UserCenterFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned on every call rather than a new one, and a position
        // outside 0 to 4 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
