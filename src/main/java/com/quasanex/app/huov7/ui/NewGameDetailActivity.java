/*
 * Builds a game detail screen with a media pager on top and a two-tab main pager ("详情", "社区")
 * below, under a collapsing app bar. initViews looks up the views and wires an app-bar listener
 * that slides the tab strip and the comment row sideways on collapse and turns pull-to-refresh on
 * or off by offset. It then fills both pagers with fresh fragments. Tab taps and page swipes both
 * go through updateTabStyle, which restyles the two tab titles and shows the comment title row
 * only away from the first page. onNewIntent runs initViews again, so listeners and fragment lists
 * are replaced rather than stacked.
 */
package com.quasanex.app.huov7.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.VpAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.ui.fragment.GameDetailImageFragment;
import com.quasanex.app.huov7.ui.fragment.GameDetailVideoFragment;
import com.quasanex.app.huov7.comment.ui.fragment.CommentListFragment;
import com.quasanex.app.huov7.ui.fragment.GameDetailFragment;
import com.quasanex.app.huov7.util.PhoneUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.AppBarStateChangeListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.liang530.views.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class NewGameDetailActivity extends ImmerseActivity implements SwipeRefreshLayout.OnRefreshListener, EasyPermissions.PermissionCallbacks {
    SViewPager mainViewPager;
    ViewPager imgViewPager;
    VpAdapter mainAdapter;
    VpAdapter mediaAdapter;
    SlidingTabLayout tabLayout;

    LinearLayout commentTitleLayout;
    LinearLayout commentMoveLayout;

    ArrayList<Fragment> mainFragments = new ArrayList<>();

    ArrayList<Fragment> mediaFragments = new ArrayList<>();

    AppBarLayout appBarLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    private AppBarStateChangeListener appBarStateListener;
    private ViewPager.OnPageChangeListener mainPageListener;

    /**
     * Restyles the tab strip for the selected page: page 0 hides the comment title row, and any
     * other page shows it. The loop touches exactly two title views, so the strip must already
     * hold at least two tabs. For position 1, tab 0 becomes normal 12dip gray and tab 1 becomes
     * bold 18dip #3497FD; a position above 1 leaves both tabs gray.
     */
    private void updateTabStyle(int position) {
        if (position == 0) {
            commentTitleLayout.setVisibility(View.GONE);
        } else {
            commentTitleLayout.setVisibility(View.VISIBLE);
        }

        Log.e(TAG, "游戏详情当前位置: "+position);
        for (int i = 0; i < 2; i++) {
            TextView msgTv = tabLayout.getTitleView(i);
            if (position == i) {
                //选中
                msgTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                msgTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                msgTv.setTextColor(Color.parseColor("#3497FD"));
            } else {
                msgTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                msgTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                msgTv.setTextColor(Color.GRAY);
            }
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_game_detail);
        PhoneUtil.setFullScreen(this);
        // The object is registered before initViews and unregistered in onDestroy; registration
        // relies on the @Subscribe handler below, because EventBus rejects an object that has no
        // subscriber methods.
        EventBus.getDefault().register(this);
        initViews(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static game id so it does not outlive this screen.
        AppApi.currentGameId = "";
        EventBus.getDefault().unregister(this);
    }

    /**
     * The empty handler gives the class the subscriber method that EventBus needs for register to
     * succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent event) {
    }

    @Override
    public void onRefresh() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, every view lookup, listener and both
        // pagers are set up again.
        initViews(intent);
    }

    /**
     * Written to run more than once: old listeners are detached and fragment lists cleared before
     * new ones are added.
     */
    private void initViews(Intent intent) {
        commentMoveLayout = (LinearLayout) findViewById(R.id.ll_comment_move);
        commentTitleLayout = (LinearLayout) findViewById(R.id.ll_comment_title);
        mainViewPager = (SViewPager) findViewById(R.id.main_vp);
        imgViewPager = (ViewPager) findViewById(R.id.img_vp);
        tabLayout= findViewById(com.adxyz11.xyzapp.R.id.tablayout);
        tabLayout.setVisibility(View.VISIBLE);
        // With a single target value, the animation runs from the current translationX to 0. This
        // undoes any sideways shift left by an earlier collapsed state, and the one-millisecond
        // duration makes it effectively instant.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tabLayout,"translationX",0);
        objectAnimator.setDuration(1);
        objectAnimator.start();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.adxyz11.xyzapp.R.id.swiperefresh);

        appBarLayout = (AppBarLayout) findViewById(com.adxyz11.xyzapp.R.id.appBarLayout);
        // On a repeated call the previous listener is removed first; otherwise the old and new
        // listeners would both fire on every offset change.
        if (appBarStateListener != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarStateListener);
        }
        // When expanded, the tab strip and comment row snap back to x 0. When collapsed, both
        // shift right by a third of the screen width, e.g. 360 px on a 1080 px display. A zero
        // duration makes each move a jump rather than an animation.
        appBarStateListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tabLayout,"translationX",0);
                    objectAnimator.setDuration(0);
                    objectAnimator.start();
                    objectAnimator = ObjectAnimator.ofFloat(commentMoveLayout,"translationX",0);
                    objectAnimator.setDuration(0);
                    objectAnimator.start();

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tabLayout,"translationX",getThirdScreenWidth(mContext) * 1);
                    objectAnimator.setDuration(0);
                    objectAnimator.start();

                    objectAnimator = ObjectAnimator.ofFloat(commentMoveLayout,"translationX",getThirdScreenWidth(mContext) * 1);
                    objectAnimator.setDuration(0);
                    objectAnimator.start();
                }
            }

            @Override
            public void onOffsetChanged(int offset) {
                // A non-negative offset enables pull-to-refresh. Any negative offset disables it
                // and also stops a refresh indicator already showing.
                if (offset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(appBarStateListener);

        String[] mediaTitle = {"新游","推荐"};
        // Clearing first keeps a repeated initViews from appending a second set of pages.
        mediaFragments.clear();
        // Five media pages: index 0 is a video page and indices 1 to 4 are image pages, all given
        // the same URL.
        for (int i = 0; i < 5; i++) {
            if (i == 0){
                GameDetailVideoFragment fragment = new GameDetailVideoFragment("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fattach.bbs.miui.com%2Fforum%2F201408%2F07%2F200155xgo7jhigcbjcw39j.jpg&refer=http%3A%2F%2Fattach.bbs.miui.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611728860&t=91ad50203ad0c83c07a7932e9243db27");
                mediaFragments.add(fragment);
            }else {
                GameDetailImageFragment fragment = new GameDetailImageFragment("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fattach.bbs.miui.com%2Fforum%2F201408%2F07%2F200155xgo7jhigcbjcw39j.jpg&refer=http%3A%2F%2Fattach.bbs.miui.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1611728860&t=91ad50203ad0c83c07a7932e9243db27");
                mediaFragments.add(fragment);
            }

        }
        mediaAdapter = new VpAdapter(getSupportFragmentManager(), mediaFragments, mediaTitle);
        // A limit equal to the page count (5) keeps every media page created instead of destroying
        // off-screen ones.
        imgViewPager.setOffscreenPageLimit(mediaFragments.size());
        imgViewPager.setAdapter(mediaAdapter);
        imgViewPager.setCurrentItem(0);

        String[] mainTitle = {"详情","社区"};
        mainFragments.clear();
        // Two main pages: index 0 is the detail fragment and index 1 the comment list, both
        // created with "1". This order must match mainTitle and the index checks in
        // updateTabStyle.
        for (int i = 0; i < 2; i++) {
            if (i == 0){
                GameDetailFragment fragment = GameDetailFragment.newInstance("1");
                mainFragments.add(fragment);
            }else {
                CommentListFragment fragment = CommentListFragment.newInstance("1", false);
                mainFragments.add(fragment);
            }

        }

        mainAdapter = new VpAdapter(getSupportFragmentManager(), mainFragments, mainTitle);
        // A limit of 2 keeps both main pages alive while switching tabs.
        mainViewPager.setOffscreenPageLimit(mainFragments.size());
        mainViewPager.setAdapter(mainAdapter);
        mainViewPager.setCurrentItem(0);


        // The tab strip builds its title views from the pager's adapter here, so updateTabStyle(0)
        // has to come after this call.
        tabLayout.setViewPager(mainViewPager);
        updateTabStyle(0);

        mainViewPager.setCanScroll(true);
        // Tab taps and the page listener below both call updateTabStyle, so the styling follows a
        // tap as well as a swipe.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                updateTabStyle(position);
            }
        });
        // As with the app-bar listener, the earlier page listener is removed so repeated setup
        // does not register duplicates.
        if (mainPageListener != null) {
            mainViewPager.removeOnPageChangeListener(mainPageListener);
        }
        mainPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mainViewPager.addOnPageChangeListener(mainPageListener);

    }


    /**
     * 左中右三分之一
     */
    public static int getThirdScreenWidth(Context context) {
        // Returns one third of the default display width in pixels using integer division, which
        // drops the remainder: 1080 gives 360 and 1000 gives 333.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width * 1 / 3;
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }
}
