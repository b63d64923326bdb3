/*
 * Hosts two child pages in one container and switches between them by hiding and showing, building
 * each page only the first time its tab is chosen. The two TextViews act as tabs. The selected tab
 * is marked with setSelected, and its index is also written to the static
 * GameCategoryFragment.selectedTabIndex. A back arrow finishes the activity and is hidden when the
 * fragment sits inside the main tabs.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;

/**
 * Page 1 of the main screen: the rankings (RankFragment) and the game hall
 * (GameCategoryFragment) under two tabs; the back arrow shows when opened as a screen.
 */
public class GameRankMainFragment extends AutoLazyFragment {
    /**
     * Page cache indexed like the tabs: 0 holds the ranking page and 1 the category page. Each
     * slot stays null until that tab is first chosen.
     */
    private final Fragment[] pages = new Fragment[2];
    private TextView[] tabs;

    public static GameRankMainFragment newInstance(boolean isMainTab, int tabIndex) {
        GameRankMainFragment fragment = new GameRankMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMainTab", isMainTab);
        bundle.putInt("tabIndex", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_rank_main);
        Bundle args = getArguments();
        // Missing arguments count as a main tab, so the back arrow stays hidden.
        boolean isMainTab = args == null || args.getBoolean("isMainTab", true);
        View back = getContentView().findViewById(R.id.iv_titleLeft);
        back.setVisibility(isMainTab ? View.GONE : View.VISIBLE);
        back.setOnClickListener(v -> getActivity().finish());
        tabs = new TextView[]{getContentView().findViewById(R.id.tv_tab_rank), getContentView().findViewById(R.id.tv_tab_hall)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Defaults to the first tab. tabIndex must be 0 or 1, because selectTab indexes the
        // two-slot arrays with it.
        selectTab(args == null ? 0 : args.getInt("tabIndex", 0));
    }

    private void selectTab(int index) {
        GameCategoryFragment.selectedTabIndex = index;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            tabs[i].setSelected(i == index);
            // When the manager still holds a tagged page but the cache slot is empty, as after the
            // fragment is recreated with a new array, that page is removed so a fresh one is not
            // stacked over it.
            if (pages[i] == null && getChildFragmentManager().findFragmentByTag("page" + i) != null) {
                transaction.remove(getChildFragmentManager().findFragmentByTag("page" + i));
            }
            if (pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        if (pages[index] == null) {
            // Index 0 builds the ranking page; any other index builds the category page. Each is
            // added under the tag "page" plus its index, and that tag is what the check above
            // looks for.
            pages[index] = index == 0 ? RankFragment.newInstance() : GameCategoryFragment.newInstance();
            transaction.add(R.id.fl_container, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commitAllowingStateLoss();
    }
}
