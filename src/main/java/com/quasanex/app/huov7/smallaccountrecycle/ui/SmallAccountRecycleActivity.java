/*
 * Hosts the transfer-service page (SwitchAccountFragment) and the small-account recycle page
 * (SmallAccountFragment) in a swipeable ViewPager with a sliding tab strip. AppModuleConfig's hide
 * flags for TRANSFER_GAME and ACCOUNT_RECYCLE decide which pages are added and whether the tab
 * strip is visible. onCreate binds the annotated views with ButterKnife and registers with
 * EventBus, and only then runs initView, because initView reads those bound fields. initView
 * builds the parallel fragments and titles lists, opens the page given by the "postion" extra, and
 * restyles the tabs both on a tab tap and on a page swipe.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.adapter.VpAdapterNew;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.smallaccountrecycle.ui.fragment.SwitchAccountFragment;
import com.quasanex.app.huov7.ui.SmallAccountFragment;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallAccountRecycleActivity extends ImmerseActivity {

    /**
     * These fields are assigned by SmallAccountRecycleActivity_ViewBinding during
     * ButterKnife.bind, so they stay non-private and are null before onCreate binds them.
     */
    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.tv_titleName)
    TextView tv_titleName;
    @BindView(R.id.tv_titleRight)
    TextView tv_titleRight;

    @BindView(com.quasanex.app.huov7.R.id.ll_tab_container)
    View ll_tab_container;

    /**
     * Unlike the bound fields above, these are looked up with findViewById in initView.
     */
    SViewPager viewPager;
    SlidingTabLayout tabLayout;
    ImageView titleDownIcon;
    ImageView titleDownView;
    VpAdapterNew pagerAdapter;

    /**
     * fragments and titles are parallel lists: the entry at index i is the page and tab label for
     * position i in VpAdapterNew.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<>();
    /**
     * initPosition is the starting page, read from the "postion" extra with a default of 0.
     */
    int initPosition = 0;

    /**
     * For example, pos 1 makes tab 0 normal-weight 15sp in #555555 and tab 1 bold 16sp in #252525.
     * The loop index runs over 0 and 1, which matches the two tabs that exist only when both pages
     * are shown.
     */
    private void updateTabStyle(int pos) {
        Log.e(TAG, "游戏详情当前位置: " + pos);
        // 只有两个页面都显示时才有标签栏
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRANSFER_GAME)
                && !AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE)) {
            for (int i = 0; i < 2; i++) {
                TextView tab = tabLayout.getTitleView(i);
                if (pos == i) {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tab.setTextColor(Color.parseColor("#252525"));
                } else {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tab.setTextColor(Color.parseColor("#555555"));
                }
            }
        }
    }

    private void initView() {
        // The key "postion" must match the one written by start().
        initPosition = getIntent().getIntExtra("postion", 0);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewPager = (SViewPager) findViewById(com.quasanex.app.huov7.R.id.vp);
        titleDownIcon = (ImageView) findViewById(com.quasanex.app.huov7.R.id.iv_title_down);
        titleDownView = (ImageView) findViewById(com.quasanex.app.huov7.R.id.iv_title_down);
        titleDownView.setVisibility(View.GONE);
        titleDownIcon.setVisibility(View.GONE);
        iv_titleLeft.setVisibility(View.VISIBLE);
        tv_titleRight.setVisibility(View.GONE);
        tv_titleRight.setText("");

        // Both fragments are created every time, but only those chosen by the branches below are
        // added.
        SwitchAccountFragment transferFragment = new SwitchAccountFragment();
        SmallAccountFragment smallAccountFragment = new SmallAccountFragment();

        // The three conditions exclude each other, so at most one branch runs; if both pages are
        // hidden, none runs and fragments and titles stay empty.
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRANSFER_GAME)
                && AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE)) {
            tv_titleName.setText("转游");
            titles.add("转游服务");
            // With a single page, the tab container is hidden and the title bar alone names the
            // page.
            ll_tab_container.setVisibility(View.GONE);
            fragments.add(transferFragment);
        }
        if (AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRANSFER_GAME)
                && !AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE)) {
            tv_titleName.setText("小号回收");
            titles.add("小号回收");
            ll_tab_container.setVisibility(View.GONE);
            fragments.add(smallAccountFragment);
        }
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.TRANSFER_GAME)
                && !AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.ACCOUNT_RECYCLE)) {
            tv_titleName.setText("转游回收");
            titles.add("转游服务");
            titles.add("小号回收");
            ll_tab_container.setVisibility(View.VISIBLE);
            fragments.add(transferFragment);
            fragments.add(smallAccountFragment);
        }


        pagerAdapter = new VpAdapterNew(getSupportFragmentManager(), fragments,
                titles);
        // The offscreen limit equals the page count, so with two pages both fragments stay alive
        // while the user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // The current item is set before the tab strip is attached to the pager, and
        // updateTabStyle then applies the bold style to the starting tab.
        viewPager.setCurrentItem(initPosition);
        tabLayout.setViewPager(viewPager);
        updateTabStyle(initPosition);
        viewPager.setCanScroll(true);

        // The tab listener covers taps on the strip, and the page listener below covers swipes, so
        // the style follows the visible page either way.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * tv_titleRight is bound to this method as well, but only the back icon's id has a case; the
     * right title view is hidden in initView.
     */
    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.activity_small_account_recycle);
        ButterKnife.bind(this);
        // Registration is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * postion is stored under the "postion" key and read back in initView as the starting page.
     */
    public static void start(Context context, int postion) {
        Intent intent = new Intent(context, SmallAccountRecycleActivity.class);
        intent.putExtra("postion", postion);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent event) {

    }

}
