/*
 * Shows three RecycleRecordFragment pages in tabs under the title 回收记录 and opens on the tab index
 * the caller passes to start(). onCreate binds the views through ButterKnife before setupViewPager
 * uses them, and tapping the back icon finishes the activity.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.smallaccountrecycle.ui.fragment.RecycleRecordFragment;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收记录
 */
public class RecycleRecordActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    SViewPager viewpager;

    private VpAdapter pagerAdapter;
    /**
     * The titles line up with the fragments by position: index 0 holds newInstance(1), index 1
     * holds newInstance(2) and index 2 holds newInstance(3).
     */
    private String[] tabTitles = {"待赎回", "已赎回", "已过期"};
    private int startTab;
    RecycleRecordFragment pendingFragment;
    RecycleRecordFragment redeemedFragment;
    RecycleRecordFragment expiredFragment;
    List<Fragment> fragments = new ArrayList<>();

    /**
     * index is the zero-based tab to open; setupViewPager reads it back from the "position" extra
     * and uses 0 when the extra is missing.
     */
    public static void start(Context mContext, int index) {
        Intent intent = new Intent(mContext, RecycleRecordActivity.class);
        intent.putExtra("position", index);
        mContext.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.activity_recycle_record);
        // Binding has to happen before setupViewPager, which writes to the bound title, pager and
        // tab views.
        ButterKnife.bind(this);

        setupViewPager();
    }

    private void setupViewPager() {
        startTab = getIntent().getIntExtra("position", 0);
        // Clearing keeps the list at exactly three fragments even if setup runs again.
        fragments.clear();

        tvTitleName.setText("回收记录");
        pendingFragment = RecycleRecordFragment.newInstance(1);
        redeemedFragment = RecycleRecordFragment.newInstance(2);
        expiredFragment = RecycleRecordFragment.newInstance(3);
        fragments.add(pendingFragment);
        fragments.add(redeemedFragment);
        fragments.add(expiredFragment);
        pagerAdapter = new VpAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With three pages and a limit of 2, every page stays within reach of the current one, so
        // the pager keeps all three fragments alive.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCanScroll(false);
        viewpager.setAdapter(pagerAdapter);

        tablayout.setViewPager(viewpager);
        tablayout.setCurrentTab(startTab);

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(RecycleRecordActivity.this,true);
    }


    /**
     * Only the back icon is bound to this handler, and it closes the screen.
     */
    @OnClick({R.id.iv_titleLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;

        }
    }
}
