/*
 * Shows a game's gift packs in three swipeable tabs, each a fragment built from the game id in the
 * launching intent, and a "my gifts" action that checks login before opening the user's own gift
 * list. start() writes the intent extras, and initViews reads them back under the same keys.
 * onCreate must inflate the binding before initViews runs, because every view access goes through
 * it. The tab strip and the ViewPager both call updateTabs, so the selected styling follows a tap
 * or a swipe alike.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.GiftPagerAdapter;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.databinding.ActivityGameGiftBinding;
import com.quasanex.app.huov7.ui.fragment.CommonGiftFragment;
import com.quasanex.app.huov7.ui.fragment.HonorGiftFragment;
import com.quasanex.app.huov7.ui.fragment.TimeLimitGiftFragment;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.liang530.rxvolley.LoadingDialogView;

import java.util.ArrayList;

/**
 * 游戏礼包
 */
public class GameGiftActivity extends ImmerseActivity {
    /**
     * Assigned in onCreate before initViews; null until then, so no view work may run earlier.
     */
    private ActivityGameGiftBinding binding;
    /**
     * Created as non-cancelable in initViews; both login callbacks close it only when it is
     * showing, so a dialog that was never shown is left alone.
     */
    private LoadingDialogView loadingDialog;
    /**
     * Index order must match the order of fragments, and updateTabs loops over this length, so
     * adding a tab means adding both a title and a fragment.
     */
    private String[] tabTitles = {"普通礼包", "充值礼包", "荣誉礼包"};
    /**
     * Filled once in initViews; list position is page position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String gameId = null;
    /**
     * On success the user's gift list opens with the arguments 0 and a label; on failure the login
     * flow starts instead and the dialog is dismissed.
     */
    private void requireLogin() {
        AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
            @Override
            public void onLoginSuccess() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                MineGiftCouponListActivityNew.start(mContext, 0, "礼包");
            }

            @Override
            public void onLoginFailed(String msg) {
                AuthLoginUtil.getInstance().login(mContext, false);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

        });
    }

    private void initViews() {
        // May be null when the extra is absent; it is handed unchanged to all three fragments.
        gameId = getIntent().getStringExtra("gameId");
        String gameName = getIntent().getStringExtra("gameName");
        String gameNameSuffix = getIntent().getStringExtra("gameNameSuffix");
        boolean isEnterTrailer = getIntent().getBooleanExtra("isEnterTrailer", false);
        loadingDialog = new LoadingDialogView(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("请稍候...");
        CommonGiftFragment commonFragment = CommonGiftFragment.newInstance(gameId);
        TimeLimitGiftFragment timeLimitFragment = TimeLimitGiftFragment.newInstance(gameId);
        HonorGiftFragment honorFragment = HonorGiftFragment.newInstance(gameId);
        binding.ivTitleLeft.setOnClickListener(v -> finish());
        binding.tvMyGifts.setOnClickListener(v -> {
            // Repeated quick taps are dropped, so only one login check runs at a time.
            if (!CommonUtil.isFastClick()) {
                requireLogin();
            }
        });
        // Covers taps on the strip; the page listener below covers swipes, and both restyle
        // through updateTabs.
        binding.tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {}

            @Override
            public void onTabSelect(int i) {
                updateTabs(i);
            }
        });
        binding.vpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {updateTabs(i);}

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        fragments.add(commonFragment);
        fragments.add(timeLimitFragment);
        fragments.add(honorFragment);
        // The adapter receives fragments and titles in the same order, so page i shows
        // tabTitles[i].
        binding.vpGift.setAdapter(new GiftPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        binding.vpGift.setCanScroll(true);
        // With three pages, a limit of 3 keeps every fragment alive, so swiping never rebuilds a
        // page.
        binding.vpGift.setOffscreenPageLimit(3);
        binding.tablayout.setViewPager(binding.vpGift);
        // Styling otherwise happens only in the listeners, so the first tab is styled explicitly
        // here.
        binding.tablayout.setCurrentTab(0);
        updateTabs(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView and initViews, since both read from binding.
        binding = ActivityGameGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }


    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Keys here must match the getStringExtra/getBooleanExtra calls in initViews, or the values
     * arrive as null or false.
     */
    public static void start(Context context, String gameId, String gameName, String gameNameSuffix, boolean isEnterTrailer) {
        Intent intent = new Intent(context, GameGiftActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("gameNameSuffix", gameNameSuffix);
        intent.putExtra("isEnterTrailer", isEnterTrailer);
        context.startActivity(intent);
    }

    /**
     * Restyles every tab, not just the new one, so the previous selection is reset: selecting 2
     * gives tab 2 18dp and tabs 0 and 1 16dp.
     */
    private void updateTabs(int selectedPosition) {
        for (int i = 0; i < tabTitles.length; i++) {
            updateTabStyle(i, selectedPosition);
        }
    }
    private void updateTabStyle(int tabPosition, int selectedPosition) {
        // getTitleView needs a position within the tab count, which holds because updateTabs loops
        // over tabTitles.
        TextView tabTextView = binding.tablayout.getTitleView(tabPosition);
        if (selectedPosition == tabPosition) {
            // 选中样式
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            tabTextView.setTextColor(this.mContext.getResources().getColor(R.color.color_1c1c1c));
        } else {
            // 未选中样式
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Both states are bold; only the size (16 versus 18 dp) and the color set selection
            // apart.
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            tabTextView.setTextColor(this.mContext.getResources().getColor(R.color.color_444444));
        }
    }
}
