package com.quasanex.app.huov7.shop.ui;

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
import com.quasanex.app.huov7.shop.ui.fragment.MyTransactionFragment;
import com.quasanex.app.huov7.ui.fragment.NewHomeDealFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易: tab 0 the trade menu (NewHomeDealFragment), tab 1 the user's own listings
 * (MyTransactionFragment); start opens the given tab.
 */
public class DealNewActivity extends ImmerseActivity {

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, DealNewActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_tabs);
        ((TextView) findViewById(R.id.tv_titleName)).setText("交易");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewHomeDealFragment());
        fragments.add(new MyTransactionFragment());
        ViewPager viewPager = findViewById(R.id.vp_tabs);
        viewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), fragments, new String[]{"交易中心", "我的交易"}));
        ((TabLayout) findViewById(R.id.tab_titles)).setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0), false);
    }
}
