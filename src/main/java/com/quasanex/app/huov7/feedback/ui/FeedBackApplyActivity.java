/*
 * Hosts a two-page form for submitting feedback, with a pager and two tab labels kept in step.
 * start() launches it with no extras. onCreate sets the layout and then calls initViews, which
 * reads the optional game extras and builds the game-problem page at index 0 and the app-problem
 * page at index 1. It routes both swipes and tab clicks into selectTab. The back icon finishes the
 * activity, and activity results are passed on to both pages.
 */
package com.quasanex.app.huov7.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adxyz11.xyzapp.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * FeedBackApplication
 */

public class FeedBackApplyActivity extends ImmerseActivity implements View.OnClickListener{
    SViewPager viewPager;
    TextView titleView;
    ImageView titleLeftIcon;
    TextView appProblemTab;
    TextView gameProblemTab;

    List<Fragment> fragments = new ArrayList<>();
    Feedback_game_fragment gameFragment;
    Feedback_app_fragment appFragment;
    VpAdapter pagerAdapter;

    /**
     * Titles for the adapter, in the same order as the fragments list: game page first, app page
     * second.
     */
    private String[] tabTitles = new String[]{"游戏问题","APP问题"};

    /**
     * Uses a bare intent, so the three game extras read in initViews are all null when the screen
     * is opened this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackApplyActivity.class);
        context.startActivity(intent);
    }
    private void initViews(){
        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.tv_titleName);
        titleView.setText("添加反馈");
        titleLeftIcon = findViewById(R.id.iv_titleLeft);
        appProblemTab = findViewById(com.quasanex.app.huov7.R.id.tv_app_problem);
        gameProblemTab = findViewById(com.quasanex.app.huov7.R.id.tv_game_problem);

        titleLeftIcon.setOnClickListener(this);
        appProblemTab.setOnClickListener(this);
        gameProblemTab.setOnClickListener(this);

        // Missing extras come back as null and go to the game page unchanged; callers that pass
        // game details must use exactly these three keys.
        String gameName = getIntent().getStringExtra("gamename");
        String gameId = getIntent().getStringExtra("gameid");
        String gameNameSuffix = getIntent().getStringExtra("gameNameSuffix");
        gameFragment = new Feedback_game_fragment(gameId,gameName,gameNameSuffix);
        appFragment = new Feedback_app_fragment();

        fragments.add(gameFragment);
        fragments.add(appFragment);

        pagerAdapter = new VpAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With two pages, a limit of 2 keeps both fragments alive while off screen, so switching
        // tabs does not rebuild the other page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCanScroll(true);
        viewPager.setAdapter(pagerAdapter);

        // Swipes reach selectTab through onPageSelected so the tab styling follows the page; the
        // setCurrentItem inside selectTab then targets the page already showing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 is the starting page, and the lines below apply the same styling selectTab(0)
        // would, without its setCurrentItem call.
        viewPager.setCurrentItem(0);

        gameProblemTab.setTextColor(0xFFFFFFFF);
        gameProblemTab.setBackgroundResource(com.quasanex.app.huov7.R.drawable.feedback_tab_bg_select);

        appProblemTab.setTextColor(Color.parseColor("#555555"));
        appProblemTab.setBackgroundResource(com.quasanex.app.huov7.R.drawable.feedback_tab_bg_normal);

    }
    /**
     * Position 0 highlights the game tab (white text, selected background) and greys the app tab;
     * any other value, such as 1, does the reverse and moves to page 1. Tap and swipe both end
     * here, so tab styling is set in one place.
     */
    public void selectTab(int position){
        if (position == 0){
            gameProblemTab.setTextColor(0xFFFFFFFF);
            gameProblemTab.setBackgroundResource(com.quasanex.app.huov7.R.drawable.feedback_tab_bg_select);

            appProblemTab.setTextColor(Color.parseColor("#555555"));
            appProblemTab.setBackgroundResource(com.quasanex.app.huov7.R.drawable.feedback_tab_bg_normal);

            viewPager.setCurrentItem(0);

        }else {
            appProblemTab.setTextColor(0xFFFFFFFF);
            appProblemTab.setBackgroundResource(com.quasanex.app.huov7.R.drawable.feedback_tab_bg_select);

            gameProblemTab.setTextColor(Color.parseColor("#555555"));
            gameProblemTab.setBackgroundResource(com.quasanex.app.huov7.R.drawable.feedback_tab_bg_normal);

            viewPager.setCurrentItem(1);

        }
    }
    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }
    /**
     * Every result goes to both pages whatever its request code, so each page must ignore codes it
     * did not issue.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
        pagerAdapter.getItem(1).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == appProblemTab.getId()){
            selectTab(1);
        }
        if (v.getId() == gameProblemTab.getId()){
            selectTab(0);
        }
        if (v.getId() == titleLeftIcon.getId()){
            FeedBackApplyActivity.this.finish();
        }
    }
    /**
     * The layout must be set before initViews, because every findViewById there reads from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.activity_feed_back_apply);
        initViews();
    }
}
