/*
 * Hosts two tabs that swap child favorite lists inside one container: a game tab backed by
 * MyFavoriteFragment.newInstance(2) and a goods tab backed by newInstance(1). onCreateViewLazy
 * inflates the binding and then calls initView, which clears leftover children and adds the game
 * list as the default. Each tab click disables its own button, restyles both buttons, and hides
 * every child before showing or lazily adding the chosen list. The two fields cache those children
 * across switches.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.databinding.FragmentLikesBinding;
import com.quasanex.app.huov7.model.AppModuleConfig;

import java.util.List;

public class MyLikesFragment extends AutoLazyFragment implements View.OnClickListener {
    private FragmentLikesBinding binding;

    /**
     * Created on first selection and reused afterward; null means the list has not been added to
     * the container yet.
     */
    private MyFavoriteFragment goodFragment;
    private MyFavoriteFragment gameFragment;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_like_game:
                showGameFavorites();
                break;
            case R.id.tv_like_good:
                showGoodFavorites();
                break;
        }
    }

    private void showGameFavorites() {
        // Disabling the selected tab stops a repeat click from rerunning the transaction, and
        // re-enabling the other tab lets it be chosen.
        binding.tvLikeGame.setEnabled(false);
        binding.tvLikeGood.setEnabled(true);
        binding.tvLikeGame.setBackground(getResources().getDrawable(R.drawable.my_like_bt_left_blue));
        binding.tvLikeGame.setTextColor(Color.parseColor("#FF5778FF"));
        binding.tvLikeGood.setBackground(getResources().getDrawable(R.drawable.my_like_bt_right_white));
        binding.tvLikeGood.setTextColor(Color.BLACK);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Every child is hidden first, so only the chosen list is visible once the transaction
        // commits.
        for (Fragment fragment: fragments) {
            transaction.hide(fragment);
        }

        if (gameFragment == null) {
            gameFragment = MyFavoriteFragment.newInstance(2);
            transaction.add(binding.fragmentContainer.getId(), gameFragment);
        } else {
            transaction.show(gameFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the host has saved its
        // state. The cost is that the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void showGoodFavorites() {
        binding.tvLikeGood.setEnabled(false);
        binding.tvLikeGame.setEnabled(true);
        binding.tvLikeGood.setBackground(getResources().getDrawable(R.drawable.my_like_bt_right_blue));
        binding.tvLikeGood.setTextColor(Color.parseColor("#FF5778FF"));
        binding.tvLikeGame.setBackground(getResources().getDrawable(R.drawable.my_like_bt_left_white));
        binding.tvLikeGame.setTextColor(Color.BLACK);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment: fragments) {
            transaction.hide(fragment);
        }
        if (goodFragment == null) {
            goodFragment = MyFavoriteFragment.newInstance(1);
            transaction.add(binding.fragmentContainer.getId(), goodFragment);
        } else {
            transaction.show(goodFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Children still held by the child manager when the view is recreated are removed, so the
        // new default list is not stacked on top of them.
        for (Fragment fragment: fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        // Reset to match the removal, so the next goods tab click creates a fresh instance instead
        // of showing one that was just removed.
        goodFragment = null;
        gameFragment = MyFavoriteFragment.newInstance(2);//默认游戏收藏
        transaction.add(binding.fragmentContainer.getId(), gameFragment);
        transaction.commitAllowingStateLoss();
        binding.tvLikeGame.setOnClickListener(this);
        binding.tvLikeGood.setOnClickListener(this);
        binding.tvLikeGame.setEnabled(false);
        binding.tvLikeGood.setEnabled(true);
        // When the module id is 2, the tab strip is hidden, leaving only the default game list
        // reachable.
        if(AppModuleConfig.instance().getModuleId() == 2){
            binding.likeTabs.setVisibility(View.GONE);
        }else {
            binding.likeTabs.setVisibility(View.VISIBLE);
        }
    }

    public static MyLikesFragment newInstance() {
        return new MyLikesFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        binding = FragmentLikesBinding.inflate(inflater,container,false);
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops the destroyed view tree; the next onCreateViewLazy inflates a new binding and
        // reruns initView.
        binding = null;
    }
}
