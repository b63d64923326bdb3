/*
 * Hosts three ranking tabs that swap SubRankFragment children in one container: hot uses
 * newInstance(1), new uses 2 and download uses 3. initView clears leftover children, adds the hot
 * list as the default and wires the three tab buttons. The new and download lists are created on
 * first selection and cached in fields. Each switch disables the chosen tab, re-enables the
 * others, hides every child and shows or adds the target. The new and download tabs also report a
 * click statistic.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.databinding.FragmentRankBinding;
import com.quasanex.app.huov7.util.AddMobClickUtill;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends AutoLazyFragment implements View.OnClickListener {
    private FragmentRankBinding binding;

    /**
     * Always set by initView before any tab listener is attached, which is why showHotRank shows
     * it without a null check.
     */
    private SubRankFragment hotFragment;
    private SubRankFragment newFragment;
    private SubRankFragment downloadFragment;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_hot_rank:
                showHotRank();
                break;
            case R.id.tv_new_rank:
                showNewRank();
                break;
            case R.id.tv_download_rank:
                showDownloadRank();
                break;
        }
    }

    private void showDownloadRank(){
        // Reported on each switch to this tab; the hot tab reports nothing.
        AddMobClickUtill.reportDownloadGameRankClick();
        binding.tvHotRank.setEnabled(true);
        binding.tvNewRank.setEnabled(true);
        // The selected tab is disabled so it cannot be clicked again while shown.
        binding.tvDownloadRank.setEnabled(false);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Every child is hidden first, so only the chosen list is visible after the commit.
        for(Fragment fragment: fragments){
            transaction.hide(fragment);
        }

        // Added on the first visit and only shown afterward, so a hidden list keeps its view and
        // loaded data across switches.
        if(downloadFragment == null){
            downloadFragment = SubRankFragment.newInstance(3);
            transaction.add(binding.fragmentContainer.getId(), downloadFragment);
        } else {
            transaction.show(downloadFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void showNewRank(){
        AddMobClickUtill.reportNewGameRankCountClick();
        binding.tvHotRank.setEnabled(true);
        binding.tvNewRank.setEnabled(false);
        binding.tvDownloadRank.setEnabled(true);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment: fragments){
            transaction.hide(fragment);
        }

        if(newFragment == null){
            newFragment = SubRankFragment.newInstance(2);
            transaction.add(binding.fragmentContainer.getId(), newFragment);
        } else {
            transaction.show(newFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void showHotRank(){
        binding.tvHotRank.setEnabled(false);
        binding.tvNewRank.setEnabled(true);
        binding.tvDownloadRank.setEnabled(true);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment: fragments){
            transaction.hide(fragment);
        }
        // No add branch is needed here, because initView has already added hotFragment to the
        // container.
        transaction.show(hotFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initView(){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes children still held by the child manager, so the new hot list is the only one in
        // the container.
        for (Fragment fragment: fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        // Cached tabs are reset to match the removal, which forces fresh instances on their next
        // selection.
        newFragment = null;
        downloadFragment = null;

        hotFragment = SubRankFragment.newInstance(1);
        transaction.add(binding.fragmentContainer.getId(), hotFragment);

        // Committed with state loss allowed, so the default list is added even if the host state
        // was already saved.
        transaction.commitAllowingStateLoss();

        binding.tvHotRank.setOnClickListener(this);
        binding.tvNewRank.setOnClickListener(this);
        binding.tvDownloadRank.setOnClickListener(this);
        binding.tvHotRank.setEnabled(false);
        binding.tvNewRank.setEnabled(true);
        binding.tvDownloadRank.setEnabled(true);
    }

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        binding = FragmentRankBinding.inflate(inflater,container,false);
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops the view tree; a later onCreateViewLazy inflates a new binding and reruns
        // initView.
        binding = null;
    }
}
