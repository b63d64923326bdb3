/*
 * Shows a two-page record screen with pages "获取记录" and "消费记录". A tab strip is tied to the pager,
 * and a header label follows the current page. start is the entry point. onCreate sets the layout,
 * and initViews wires the back icon, both fragments, the adapter and the page listener. Page 0
 * labels the header "平台币" and any other page labels it "金额".
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.ui.fragment.CoinDetailNewFragment;
import com.quasanex.app.huov7.ui.fragment.RechargeDetailNewFragment;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewScoreBillActivity extends ImmerseActivity {

    ImageView titleLeftIcon;
    TextView titleText;
    TextView coinNameText;
    SlidingTabLayout tabLayout;
    SViewPager viewPager;
    private VpAdapter pagerAdapter;
    CoinDetailNewFragment coinDetailFragment;
    RechargeDetailNewFragment rechargeDetailFragment;

    private String[] tabTitles = {"获取记录", "消费记录"};
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, NewScoreBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_score_bill);
        initViews();
    }

    /**
     * Called only from onCreate. The fragments list is appended to, not cleared, so each call adds
     * both pages again.
     */
    private void initViews() {
        coinNameText = (TextView) findViewById(R.id.tv_coin_name);
        titleText = (TextView) findViewById(com.adxyz11.xyzapp.R.id.tv_titleName);
        titleText.setText("收支明细");
        titleLeftIcon = (ImageView) findViewById(com.adxyz11.xyzapp.R.id.iv_titleLeft);
        titleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabLayout= findViewById(com.adxyz11.xyzapp.R.id.tablayout);
        viewPager= findViewById(R.id.vp_home);
        coinDetailFragment = CoinDetailNewFragment.newInstance();
        rechargeDetailFragment = RechargeDetailNewFragment.newInstance();
        // This order fixes the page indices: 0 is the acquisition record and 1 the consumption
        // record. It matches tabTitles and the index check in onPageSelected.
        fragments.add(coinDetailFragment);
        fragments.add(rechargeDetailFragment);

        pagerAdapter = new VpAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setCanScroll(true);
        // A limit of 2 keeps both record pages loaded, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        //改变顶部文字
        coinNameText.setText("平台币");

        // Must follow setAdapter, since the tab strip reads its titles from the pager's adapter.
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 shows the coin label; every other index, which in practice is 1, shows
                // the amount label.
                if (i == 0) {
                    coinNameText.setText("平台币");
                } else {
                    coinNameText.setText("金额");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


}
