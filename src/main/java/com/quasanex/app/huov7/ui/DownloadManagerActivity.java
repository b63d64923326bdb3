/*
 * Shows the download manager as two tabs over a ViewPager. The first tab holds downloads in
 * progress and the second holds finished ones. The TabLayout takes its titles from the pager's
 * adapter.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.ui.fragment.DownloadCompleteFragment;
import com.quasanex.app.huov7.ui.fragment.DownloadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理: tabs 下载中 (DownloadingFragment) and 已完成 (DownloadCompleteFragment).
 */
public class DownloadManagerActivity extends ImmerseActivity {

    /**
     * Starts with no flags, so the context should be an Activity.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DownloadManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_tabs);
        ((TextView) findViewById(R.id.tv_titleName)).setText("下载管理");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        // The fragment order must match the titles array, because position 0 is 下载中 and position 1
        // is 已完成.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DownloadingFragment.newInstance());
        fragments.add(DownloadCompleteFragment.newInstance());
        ViewPager viewPager = findViewById(R.id.vp_tabs);
        // VpAdapter gets the fragment manager, the pages and their tab titles, and the TabLayout
        // below reads those titles.
        viewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), fragments, new String[]{"下载中", "已完成"}));
        ((TabLayout) findViewById(R.id.tab_titles)).setupWithViewPager(viewPager);
    }
}
