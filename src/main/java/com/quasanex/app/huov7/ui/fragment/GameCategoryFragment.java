package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;

/**
 * The game hall page of the category tab: the game/hall list with the sort the list sends
 * (order type and size range, empty for none). selectedTabIndex is the category tab's page.
 */
public class GameCategoryFragment extends AutoLazyFragment {
    public static int selectedTabIndex = 0;
    public static String sortOrderType = "";
    public static String sortMinSize = "";
    public static String sortMaxSize = "";

    public static GameCategoryFragment newInstance() {
        return new GameCategoryFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_category);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, GameListNewFragment.newInstance(null)).commitAllowingStateLoss();
    }
}
