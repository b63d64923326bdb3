/*
 * Hosts the home screen's tab pager with its search, download and message header, and runs a chain
 * of startup dialogs. setupViewPager builds the tab list from module switches plus server-supplied
 * web tabs, picks the first tab, and wires tab taps and page changes to header visibility, tab
 * styling and EventBus events that pause or resume video and banner looping in the child pages.
 * When a HomePageVisEvent arrives, requests run in sequence: white-list welfare, else
 * returning-user welfare, then honor score. Each request can add a type tag to dialogQueue, and
 * the last step calls showNextDialog. Each dialog's dismiss callback calls showNextDialog again,
 * so queued dialogs appear one at a time in the order they were added.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.VpAdapterNew;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.BannerStopLoopEvent;
import com.quasanex.app.huov7.model.DiscountGamePopEvent;
import com.quasanex.app.huov7.model.DiscountGameVideoEvent;
import com.quasanex.app.huov7.model.HonorVipDialogResultBean;
import com.quasanex.app.huov7.model.MainPageUpdateEvent;
import com.quasanex.app.huov7.model.MainVideoEvent;
import com.quasanex.app.huov7.model.MessageCountUpdateEvent;
import com.quasanex.app.huov7.model.NewGameUpdateEvent;
import com.quasanex.app.huov7.model.NewGameVideoEvent;
import com.quasanex.app.huov7.model.RecommendPopEvent;
import com.quasanex.app.huov7.model.SearchBannerListBean;
import com.quasanex.app.huov7.model.SearchBannerListResultBean;
import com.quasanex.app.huov7.model.StartupResultBean;
import com.quasanex.app.huov7.model.WelfareIconGrayEvent;
import com.quasanex.app.huov7.olduser_recurrence.model.HomePageVisEvent;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserGiftBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWelfareResultBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListGiftBean;
import com.quasanex.app.huov7.olduser_recurrence.model.OldUserWhiteListWelfareResultBean;
import com.quasanex.app.huov7.olduser_recurrence.view.OldUserRecurrenceDialogUtil;
import com.quasanex.app.huov7.olduser_recurrence.view.WhiteListWelfareDialogUtil;
import com.quasanex.app.huov7.shop.model.CommPageRequstBean;
import com.quasanex.app.huov7.ui.DownloadManagerActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.MessageNewActivity;
import com.quasanex.app.huov7.ui.NewGameActivity;
import com.quasanex.app.huov7.ui.NewGameTrailerActivity;
import com.quasanex.app.huov7.ui.SearchNewActivity;
import com.quasanex.app.huov7.ui.dialog.MainHonorScoreDialogUtil;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.weekWelfare.model.SelectPageEvent;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.views.viewpager.SViewPager;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends AutoLazyFragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_home)
    SViewPager vp_home;

    /**
     * Adapter over pageFragments and tabTitles; a new one is created on every setupViewPager call.
     */
    private VpAdapterNew pagerAdapter;
    /**
     * tabTitles and pageFragments are parallel lists: entry i of each is the title and page for
     * tab i, so every add to one must be paired with an add to the other.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * The four native pages are created on every setup even when their tab is hidden; only those
     * added to pageFragments appear in the pager.
     */
    private MainFragment recommendFragment;
    private NewGameFragment newGameFragment;
    private RankFragment rankFragment;
    private DiscountGameFragment discountGameFragment;
    /**
     * Index of the selected tab. Being static, it is shared by every instance and keeps its value
     * across view recreation; setupViewPager leaves it unchanged on paths that assign nothing,
     * such as when findDiscountGameIndex finds no DiscountGameFragment.
     */
    public static volatile int currentTabIndex;

    @BindView(R.id.ll_tab_container)
    View ll_tab_container;

    @BindView(R.id.title_container)
    View title_container;

    @BindView(R.id.cl_recommend_title_right_container)
    View cl_recommend_title_right_container;

    @BindView(R.id.rl_search_container)
    View rl_search_container;

    @BindView(R.id.iv_search_icon)
    ImageView iv_search_icon;

    @BindView(R.id.iv_download_icon)
    ImageView iv_download_icon;

    @BindView(R.id.tv_download)
    TextView tv_download;

    @BindView(R.id.iv_msg_icon)
    ImageView iv_msg_icon;

    @BindView(R.id.tv_msg)
    TextView tv_msg;
    //消息读取
    @BindView(R.id.has_msg_tip)
    TextView has_msg_tip;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.tv_banner)
    TextBannerView tv_banner;

    //回归用户奖励弹窗
    static int whiteListWelfareType = 401;
    /**
     * showNextDialog compares each queued value with these tags by equality to choose which dialog
     * to show.
     */
    static int oldUserWelfareType = 402;
    static int honorScoreType = 403;
    //回归用户白名单礼包内容
    private ArrayList<OldUserWhiteListGiftBean> whiteListGifts = new ArrayList<>();
    /**
     * Filled by requestOldUserWelfare and handed to the returning-user dialog; each entry is a
     * (kind, amount) pair built from a positive gift value.
     */
    ArrayList<OldUserWelfareBean> welfareList = new ArrayList<>();
    /**
     * Returning days reported by the server, set together with welfareList before the
     * returning-user tag is queued.
     */
    int recurrenceDays = 0;

    /**
     * FIFO of dialog type tags. Each request in the chain adds at most one tag; showNextDialog
     * removes one per call, and every dialog dismissal calls it again, so dialogs follow one
     * another.
     */
    private Queue<Integer> dialogQueue = new LinkedList<>();

    @BindView(R.id.iv_tj_msg)
    LinearLayout iv_tj_msg;
    @BindView(R.id.iv_tj_downManager)
    LinearLayout iv_tj_downManager;
    @BindView(R.id.main_tj_gameSearch)
    TextView main_tj_gameSearch;
    @BindView(R.id.ll_trailer)
    LinearLayout ll_trailer;
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;

    /**
     * Last step of the startup dialog chain. With the honor flag off it skips the request;
     * otherwise it asks the server for dynamic experience and queues the honor dialog only for a
     * positive value. Success and failure both end in showNextDialog, so the queue starts draining
     * whatever the outcome.
     */
    private void checkHonorScoreDialog() {
        L.log("调用了检测荣誉弹窗--首页01");
        if (SdkConstant.isHonorScoreDialogShow) {
            L.log("调用了检测荣誉弹窗--首页02");
            BaseRequestBean bean = new BaseRequestBean();
            HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
            HttpCallbackDecode<HonorVipDialogResultBean> decode = new HttpCallbackDecode<HonorVipDialogResultBean>(context, build.getAuthkey(), true) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDataSuccess(HonorVipDialogResultBean data) {
                    L.log("tag时机--调用了检测荣誉弹窗--首页数据：" + data.toString());
                    // Zero or negative experience adds nothing; for example, a value of 0 leaves
                    // the queue holding only tags from earlier steps.
                    if (data.getExperienceValue() > 0) {
                        dialogQueue.add(honorScoreType);
                    }
                    showNextDialog();
                }


                @Override
                public void onFailure(String code, String msg) {
                    showNextDialog();
                }


            };
            // The three setters turn off setShowTs and the loading display, the same settings used
            // by every request in the dialog chain.
            decode.setShowTs(false);
            decode.setLoadingCancel(false);
            decode.setShowLoading(false);
            RxVolley.post(AppApi.getUrl("gloryVip/getDynamicExperience"), build
                            .getHttpParams()
                    , decode);
        } else {
            showNextDialog();
        }
    }

    /**
     * Sends a new-game tab report to the server; onPageSelected calls it at position 0 outside
     * module 2. The response is only logged.
     */
    private void reportNewGameTab() {
        final HttpParams params = AppApi.getCommonHttpParams("appEventReport/newGameTab");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("appEventReport/newGameTab"), params, new HttpJsonCallBackDialog<Object>() {
            @Override
            public void onDataSuccess(Object data) {
                L.log("埋点统计新游页面的次数");

            }
        });
    }

    /**
     * Takes no arguments; all state is built later in onCreateViewLazy.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Second step of the chain, reached when the white-list request asks for no pop-up or fails.
     * It turns the gift into welfareList entries and queues the returning-user dialog when days >
     * 0, then always moves on to checkHonorScoreDialog.
     */
    private void requestOldUserWelfare() {
        //回归用户奖励弹窗
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<OldUserWelfareResultBean> decode = new HttpCallbackDecode<OldUserWelfareResultBean>(context, build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(OldUserWelfareResultBean data, String msg, String code) {
                L.log("回归礼包信息：" + data);
                if (data != null) {
                    // A null body or days of 0 or less queue nothing, and welfareList and
                    // recurrenceDays keep their earlier values.
                    if (data.getDays() > 0) {//大于0有提示
                        int days = data.getDays();
                        ArrayList<OldUserWelfareBean> tempList = new ArrayList<>();
                        OldUserGiftBean gift = data.getGift();
                        if (gift != null) {
                            //找到不是0的数据根据value来
                            if (gift.getScore() > 0) {
                                tempList.add(new OldUserWelfareBean(1, gift.getScore()));
                            }
                            if (gift.getVip() > 0) {
                                tempList.add(new OldUserWelfareBean(2, gift.getVip()));
                            }
                            if (gift.getMonthlyCard() > 0) {
                                tempList.add(new OldUserWelfareBean(3, gift.getMonthlyCard()));
                            }
                            if (gift.getCoupon() > 0) {
                                tempList.add(new OldUserWelfareBean(4, gift.getCoupon()));
                            }
                        }
                        // The list is replaced whole rather than appended to, so a second pass
                        // does not duplicate entries. The tag is queued even when gift is null and
                        // the list is empty.
                        welfareList = tempList;
                        recurrenceDays = days;
                        dialogQueue.add(oldUserWelfareType);
                    }
                }
                checkHonorScoreDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                // super.onFailure runs the callback's default failure handling first; the chain
                // still continues to the honor step.
                super.onFailure(code, msg);
                checkHonorScoreDialog();
            }

            // All the work is done in the three-argument onDataSuccess above; this override has an
            // empty body.
            @Override
            public void onDataSuccess(OldUserWelfareResultBean data) {
            }
        };
        decode.setShowTs(false);
        decode.setLoadingCancel(false);
        decode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("UserReturn/userReturnInfo"), build
                        .getHttpParams()
                , decode);
    }

    /**
     * First step of the chain. When the server returns isPop() == 1, it stores the gift list,
     * queues the white-list dialog and goes straight to the honor check, skipping the
     * returning-user request. A null body, any other isPop value or a failure falls through to
     * requestOldUserWelfare, so at most one of the two welfare dialogs is queued per pass.
     */
    private void requestWhiteListWelfare() {
        //回归白名单礼包提示
        BaseRequestBean bean = new BaseRequestBean();
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<OldUserWhiteListWelfareResultBean> decode = new HttpCallbackDecode<OldUserWhiteListWelfareResultBean>(context, build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(OldUserWhiteListWelfareResultBean data, String msg, String code) {
                L.log("回归白名单礼包信息-homefragment：" + data);
                    if (data == null || data.isPop() != 1) {
                        requestOldUserWelfare();
                    } else {
                        whiteListGifts = data.getInfo();
                        dialogQueue.add(whiteListWelfareType);
                        checkHonorScoreDialog();
                    }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                requestOldUserWelfare();
            }

            @Override
            public void onDataSuccess(OldUserWhiteListWelfareResultBean data) {
            }
        };

        decode.setShowTs(false);
        decode.setLoadingCancel(false);
        decode.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("welfare/access"), build
                        .getHttpParams()
                , decode);
    }

    /**
     * Fills the rotating search hint with server search terms, each term T shown as 都在搜“T”. An
     * empty list or a failed request hides the banner and makes the whole search box open search
     * with an empty keyword.
     */
    private void loadSearchBanner() {
        final HttpParams params = AppApi.getCommonHttpParams("search/slides");
        RxVolleyUtil.requestWithDialog(AppApi.getUrl("search/slides"), params, new HttpJsonCallBackDialog<SearchBannerListResultBean>() {
            @Override
            public void onDataSuccess(SearchBannerListResultBean data) {
                List<String> list = new ArrayList<>();
                // A null or empty data list leaves list empty and takes the hidden-banner path
                // below.
                if (data.getData() != null && data.getData().size() > 0) {
                    for (SearchBannerListBean item : data.getData()) {
                        list.add("都在搜“" + item.getName() + "”");
                    }
                }

                if (list.isEmpty()) {
                    tv_banner.setVisibility(View.GONE);
                    // In the non-empty case no listener is set on rl_search_container here; banner
                    // taps are handled by the item listener set below.
                    rl_search_container.setOnClickListener(view -> SearchNewActivity.launch(HomeFragment.this.context, ""));
                } else {
                    tv_banner.setVisibility(View.VISIBLE);
                    tv_banner.setDatas(list);
                }
            }

            @Override
            public void onFailure(int errorNo, String msg, String eventId) {
                tv_banner.setVisibility(View.GONE);
                rl_search_container.setOnClickListener(view -> SearchNewActivity.launch(HomeFragment.this.context, ""));
            }
        });

        // Recovers the term between the last “ and the last ” of the tapped line and opens search
        // with it trimmed; for example, 都在搜“abc” gives abc.
        tv_banner.setItemOnClickListener((data, position) -> {
            String tempStr = data.substring(data.lastIndexOf("“") + 1, data.lastIndexOf("”"));
            L.log(TAG, "222222 tempStr = " + tempStr);
            SearchNewActivity.launch(context, tempStr.trim());
        });
    }

    /**
     * Asks user/isLogin before opening the message screen, and only a successful response opens
     * it. A failure is logged here; setShowTs is true in this request, unlike the dialog-chain
     * requests, which set it false.
     */
    private void checkLoginAndOpenMessage() {
        final CommPageRequstBean bean = new CommPageRequstBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(context,
                httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                MessageNewActivity.start(HomeFragment.this.context);
            }

            @Override
            public void onFailure(String code, String msg) {
                L.log(HomeFragment.this.TAG, code + " " + msg);
            }

            @Override
            public void onDataSuccess(Object object, String string, String string1) {
                super.onDataSuccess(object, string, string1);
            }

        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/isLogin"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Sets currentTabIndex to the position of the first DiscountGameFragment; with none present,
     * the index is left unchanged.
     */
    private void findDiscountGameIndex() {
        for (int i = 0; i < pageFragments.size(); i++) {
            if (pageFragments.get(i) instanceof DiscountGameFragment) {
                currentTabIndex = i;
                break;
            }
        }
    }

    /**
     * viewpager配置
     */
    private void setupViewPager() {

        // Both lists are rebuilt from scratch, so running setup again does not duplicate tabs.
        // Native tabs come first, in the fixed order new game, recommend, rank, discount, each
        // unless its module switch hides it. If all are hidden, recommend is added so the pager is
        // never empty.
        pageFragments.clear();
        tabTitles.clear();
        newGameFragment = NewGameFragment.newInstance();
        recommendFragment = MainFragment.newInstance();
        rankFragment = RankFragment.newInstance();
        discountGameFragment = DiscountGameFragment.newInstance();
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.NEW_GAME)) {
            pageFragments.add(newGameFragment);
            tabTitles.add("新游");
        }
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.RECOMMEND_GAME)) {
            pageFragments.add(recommendFragment);
            tabTitles.add("推荐");
        }
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.RANK_GAME)) {
            pageFragments.add(rankFragment);
            tabTitles.add("排行榜");
        }
        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.DISCOUNT_GAME)) {
            pageFragments.add(discountGameFragment);
            tabTitles.add("0.1折专区");
        }
        if (pageFragments.isEmpty()) {
            pageFragments.add(recommendFragment);
            tabTitles.add("推荐");
        }
        // Server-defined web tabs follow the native ones. Only items with isShow == 1 are added,
        // each loading its URL resolved through AppApi.getUrl.
        if (!SdkConstant.navConfigList.isEmpty()) {
            for (StartupResultBean.HomeTopNavConfigBean item : SdkConstant.navConfigList) {
                if (item.getIsShow() == 1) {
                    tabTitles.add(item.getName());
                    pageFragments.add(CommonWebViewFragment.newInstance(AppApi.getUrl(item.getUrl())));
                }
            }
        }
        pagerAdapter = new VpAdapterNew(getChildFragmentManager(), pageFragments, tabTitles);
        // The offscreen limit equals the page count, so every page stays created and keeps its
        // state while the user switches tabs.
        vp_home.setOffscreenPageLimit(pageFragments.size());
        vp_home.setAdapter(pagerAdapter);
        tablayout.setViewPager(vp_home);
        // On mourning days a zero-saturation paint on a hardware layer renders tab title 3 in
        // grayscale; with three or fewer tabs, nothing is grayed.
        if (SdkConstant.isMourningDay) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            if (pageFragments.size() > 3) {
                tablayout.getTitleView(3).setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
        // setCanScroll(true) is called only when there are two or more pages.
        if (pageFragments.size() >= 2) {
            vp_home.setCanScroll(true);
        }
        // Initial tab rule: the discount page when isFirstShowDiscountGame is set or the module id
        // is 2, otherwise the recommend page when it sits at index 0 or 1. Example: all four
        // native tabs give [new game, recommend, rank, discount], so the index is 1, or 3 under
        // the discount rule. With four or more pages, a path that matches nothing keeps the
        // previous static value.
        if (pageFragments.size() >= 4) {
            if (SdkConstant.isFirstShowDiscountGame) {
                findDiscountGameIndex();
            } else {
                if (AppModuleConfig.instance().getModuleId() == 2) {
                    findDiscountGameIndex();
                } else {
                    if (pageFragments.get(0) instanceof MainFragment) {
                        currentTabIndex = 0;
                    }
                    // This check runs after the index 0 check, so a recommend page at index 1
                    // takes precedence.
                    if (pageFragments.get(1) instanceof MainFragment) {
                        currentTabIndex = 1;
                    }
                }
            }
        } else {//页面少于4个时
            if (SdkConstant.isFirstShowDiscountGame) {
                findDiscountGameIndex();
            } else {
                // Only this path, with fewer than four pages and no discount rule, resets the
                // index to 0 before looking for the recommend page.
                currentTabIndex = 0;
                if (AppModuleConfig.instance().getModuleId() == 2) {
                    findDiscountGameIndex();
                } else if (pageFragments.size() >= 2) {
                    if (pageFragments.get(0) instanceof MainFragment) {
                        currentTabIndex = 0;
                    }
                    if (pageFragments.get(1) instanceof MainFragment) {
                        currentTabIndex = 1;
                    }
                }
            }
        }
        // The page is selected and the tabs are styled only after the adapter is attached and the
        // index is settled.
        vp_home.setCurrentItem(currentTabIndex);
        updateTabStyle(currentTabIndex);
        // Module id 2 hides the rotating hint and makes the search box open search with no
        // keyword; other modules load the hint terms.
        if (AppModuleConfig.instance().getModuleId() == 2) {
            tv_banner.setVisibility(View.GONE);
            rl_search_container.setOnClickListener(view -> SearchNewActivity.launch(context, ""));
        } else {
            tv_banner.setVisibility(View.VISIBLE);
            loadSearchBanner();
        }
        // The rank and trailer entries start hidden; only the position-0 branches outside module 2
        // show them.
        ll_rank.setVisibility(View.GONE);
        ll_trailer.setVisibility(View.GONE);
        // When tab 0 or tab 1 is reselected, an update event is posted for that page; reselecting
        // other positions does nothing.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    EventBus.getDefault().post(new NewGameUpdateEvent());
                } else if (position == 1) {
                    EventBus.getDefault().post(new MainPageUpdateEvent());
                }
            }

            @Override
            public void onTabSelect(int position) {
                // Branches go by position; with all four native tabs shown, positions 0 to 3 are
                // new game, recommend, rank and discount. In each branch the video event for the
                // selected page carries false and the others carry true, and BannerStopLoopEvent
                // carries false only at position 1.
                updateTabStyle(position);
                currentTabIndex = position;
                Fragment currentFragment = pagerAdapter.getItem(position);
                // The pop events go by fragment type instead: RecommendPopEvent only when the
                // discount page is shown first, DiscountGamePopEvent only when it is not.
                if (currentFragment instanceof MainFragment && SdkConstant.isFirstShowDiscountGame) {
                    EventBus.getDefault().post(new RecommendPopEvent());
                } else if (currentFragment instanceof DiscountGameFragment && !SdkConstant.isFirstShowDiscountGame) {
                    EventBus.getDefault().post(new DiscountGamePopEvent());
                }
                if (position == 0) {
                    // In module 2, position 0 keeps the right-side title icons visible, hides the
                    // rank and trailer entries, posts only DiscountGameVideoEvent(false), and
                    // returns before the general position-0 handling.
                    if (AppModuleConfig.instance().getModuleId() == 2) {
                        EventBus.getDefault().post(new DiscountGameVideoEvent(false));
                        title_container.setVisibility(View.VISIBLE);
                        cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                        ll_rank.setVisibility(View.GONE);
                        ll_trailer.setVisibility(View.GONE);
                        return;
                    }
                    EventBus.getDefault().post(new BannerStopLoopEvent(true));
                    EventBus.getDefault().post(new MainVideoEvent(true));
                    EventBus.getDefault().post(new NewGameVideoEvent(false));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                    cl_recommend_title_right_container.setVisibility(View.GONE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.VISIBLE);
                    ll_trailer.setVisibility(View.VISIBLE);
                    // Besides showing rank and trailer and hiding the right-side icons, position 0
                    // resets the header backgrounds here, which the other positions leave to
                    // updateTabStyle.
                    ll_tab_container.setBackgroundColor(getResources().getColor(R.color.white));
                    title_container.setBackgroundColor(getResources().getColor(R.color.white));
                    rl_search_container.setBackgroundResource(R.drawable.shape_main_search_bg);
                    return;
                }
                if (position == 1) {
                    EventBus.getDefault().post(new BannerStopLoopEvent(false));
                    EventBus.getDefault().post(new MainVideoEvent(false));
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                    cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.GONE);
                    ll_trailer.setVisibility(View.GONE);
                } else if (position == 2) {
                    EventBus.getDefault().post(new MainVideoEvent(true));
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                    EventBus.getDefault().post(new BannerStopLoopEvent(true));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                    cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.GONE);
                    ll_trailer.setVisibility(View.GONE);
                } else if (position == 3) {
                    EventBus.getDefault().post(new MainVideoEvent(true));
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                    EventBus.getDefault().post(new BannerStopLoopEvent(true));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(false));
                    cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.GONE);
                    ll_trailer.setVisibility(View.GONE);
                }
            }
        });
        // Runs for every change of the selected page, including swipes and setCurrentItem calls
        // from code. It repeats the header and event handling of onTabSelect and adds a metric
        // report for each position.
        vp_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
                currentTabIndex = position;
                if (position == 0) {
                    if (AppModuleConfig.instance().getModuleId() == 2) {
                        EventBus.getDefault().post(new DiscountGameVideoEvent(false));
                        title_container.setVisibility(View.VISIBLE);
                        cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                        ll_rank.setVisibility(View.GONE);
                        ll_trailer.setVisibility(View.GONE);
                        return;
                    }
                    // Only position 0 sends the server tab report; positions 1 to 3 send only
                    // metric events.
                    reportNewGameTab();
                    AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.NEWGAME_TAB_CLICK_COUNT);
                    EventBus.getDefault().post(new MainVideoEvent(true));
                    EventBus.getDefault().post(new NewGameVideoEvent(false));
                    EventBus.getDefault().post(new BannerStopLoopEvent(true));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                    cl_recommend_title_right_container.setVisibility(View.GONE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.VISIBLE);
                    ll_trailer.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.RECOMMEND_TAB_CLICK_COUNT);
                    EventBus.getDefault().post(new MainVideoEvent(false));
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                    EventBus.getDefault().post(new BannerStopLoopEvent(false));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                    cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.GONE);
                    ll_trailer.setVisibility(View.GONE);
                } else if (position == 2) {
                    AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.RANK_TAB_CLICK_COUNT);
                    EventBus.getDefault().post(new MainVideoEvent(true));
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                    EventBus.getDefault().post(new BannerStopLoopEvent(true));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(true));
                    cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.GONE);
                    ll_trailer.setVisibility(View.GONE);
                } else if (position == 3) {
                    AddMobClickUtill.reportMetricEventWithLog(MetricEventEnum.WEEKLY_WELFARE_TAB_CLICK_COUNT);
                    EventBus.getDefault().post(new MainVideoEvent(true));
                    EventBus.getDefault().post(new NewGameVideoEvent(true));
                    EventBus.getDefault().post(new BannerStopLoopEvent(true));
                    EventBus.getDefault().post(new DiscountGameVideoEvent(false));
                    cl_recommend_title_right_container.setVisibility(View.VISIBLE);
                    title_container.setVisibility(View.VISIBLE);
                    ll_rank.setVisibility(View.GONE);
                    ll_trailer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Checks the honor flag again at display time; if it is off, the tag is dropped and the chain
     * moves on.
     */
    private void showHonorScoreDialog() {
        if (SdkConstant.isHonorScoreDialogShow) {
            MainHonorScoreDialogUtil util = new MainHonorScoreDialogUtil();
            util.showDialog(context);
            util.setDismissCallback(() -> showNextDialog());
        } else {
            showNextDialog();
        }
    }

    /**
     * Uses the recurrenceDays and welfareList set by requestOldUserWelfare; dismissing the dialog
     * continues the queue.
     */
    private void showOldUserRecurrenceDialog() {
        OldUserRecurrenceDialogUtil dialogUtil = new OldUserRecurrenceDialogUtil();
        dialogUtil.show(context, recurrenceDays, welfareList);
        dialogUtil.setDismissListener(() -> showNextDialog());
    }

    /**
     * Shows the gifts stored by requestWhiteListWelfare; dismissing the dialog continues the
     * queue.
     */
    private void showWhiteListWelfareDialog() {
        WhiteListWelfareDialogUtil dialogUtil = new WhiteListWelfareDialogUtil();
        dialogUtil.show(context, whiteListGifts);
        dialogUtil.setDismissListener(() -> showNextDialog());
    }

    /**
     * Removes and shows one queued dialog per call. It acts only when the module id is 1 and
     * neither isOnlyShowDeal nor isOnlyShowVideo is set; otherwise the tags stay queued. An empty
     * queue ends the chain.
     */
    private void showNextDialog() {
        if (AppModuleConfig.instance().getModuleId() == 1) {
            if (!SdkConstant.isOnlyShowDeal && !SdkConstant.isOnlyShowVideo) {
                if (!dialogQueue.isEmpty()) {
                    int type = dialogQueue.poll();
                    L.log("队列类型：", "类型：" + type);
                    if (type == whiteListWelfareType) {
                        showWhiteListWelfareDialog();
                    } else if (type == oldUserWelfareType) {
                        showOldUserRecurrenceDialog();
                    } else if (type == honorScoreType) {
                        // When the glory VIP page is hidden, the honor tag is skipped by recursing
                        // straight to the next entry.
                        if (!AppModuleConfig.instance().isNativePageHide(AppModuleConfig.ActionConfig.GLORY_VIP)) {
                            showHonorScoreDialog();
                        } else {
                            showNextDialog();
                        }
                    }
                }
            }
        }
    }

    //当前主页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currentPage(HomePageVisEvent event) {
        // Entry point of the dialog chain, posted by onResumeLazy. Nothing runs unless
        // dialog_checkLogin is set. With isShowReturnGiftDialog set, the chain starts at the
        // white-list request; otherwise it starts directly at the honor check, and only when the
        // honor flag is set.
        L.log("选中了首页");
        if (!SdkConstant.dialog_checkLogin) {
            return;
        }
        if (SdkConstant.isShowReturnGiftDialog) {//弹窗开关
            //弹窗
            requestWhiteListWelfare();
        } else {
            //弹窗开关开启判断荣誉弹窗
            if (SdkConstant.isHonorScoreDialogShow) {
                checkHonorScoreDialog();
            }
        }
    }

    /**
     * Routes header taps. The rank entry opens the new-game screen at index 0, the trailer entry
     * pauses VideoViewManager's player before opening trailers, and message taps go through the
     * login check first.
     */
    @OnClick({2131297341, 2131296990, 2131296991, 2131297214, 2131297303, 2131297858, 2131297276})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rank:
                AddMobClickUtill.reportNewGameRankClick();
                NewGameActivity.launch(context, 0);
                break;
            case R.id.ll_trailer:
                AddMobClickUtill.reportNewGameNoticeClick();
                VideoViewManager.instance().pause();
                NewGameTrailerActivity.launch(context);
                break;
            case R.id.iv_tj_downManager:
                DownloadManagerActivity.launch(context);
                break;
            case R.id.iv_tj_msg:
                //判断是否登录
                checkLoginAndOpenMessage();
                break;
            case R.id.main_tj_gameSearch:
                SearchNewActivity.launch(context);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountUpdateEvent(MessageCountUpdateEvent event) {
        // The badge is hidden for zero or negative counts; counts of 99 and up get a plus sign.
        // For example, 120 shows "120+", 99 shows "99+" and 98 shows "98".
        int allCount = event.getAllMsgCount();
        if (allCount > 0) {
            has_msg_tip.setVisibility(View.VISIBLE);
            if (allCount >= 99) {
                has_msg_tip.setText(allCount + "+");
            } else
                has_msg_tip.setText(String.valueOf(allCount));
        } else {
            has_msg_tip.setVisibility(View.GONE);
        }
    }

    //选中
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPageEvent(SelectPageEvent event) {
        // Styles the tabs first, then jumps without animation; if the page actually changes,
        // onPageSelected also runs and styles it again.
        updateTabStyle(event.getPage());
        vp_home.setCurrentItem(event.getPage(), false);
    }

    /**
     * Restyles the header and tab titles for the selected position. On mourning days, position 1
     * grays tab title 3 and posts a gray event, while any other position restores full saturation
     * and posts the opposite event. The layer change needs more than three tabs, but the event is
     * posted either way. The header colors are then reset, the selected title turns bold and dark,
     * and the rest turn normal and lighter, all at 18dip.
     */
    private void updateTabStyle(int position) {
        if (position == 1) {
            if (SdkConstant.isMourningDay) {
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                if (pageFragments.size() > 3) {
                    tablayout.getTitleView(3).setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
                //通知周周福利tab置灰
                WelfareIconGrayEvent event = new WelfareIconGrayEvent();
                event.setGray(true);
                EventBus.getDefault().post(event);
            }
        } else {
            if (SdkConstant.isMourningDay) {
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(1);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                if (pageFragments.size() > 3) {
                    tablayout.getTitleView(3).setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
                //通知周周福利tab取消置灰
                WelfareIconGrayEvent event = new WelfareIconGrayEvent();
                event.setGray(false);
                EventBus.getDefault().post(event);
            }
        }
        ll_tab_container.setBackgroundColor(Color.WHITE);
        title_container.setBackgroundColor(Color.WHITE);
        tv_download.setTextColor(Color.BLACK);
        tv_msg.setTextColor(Color.BLACK);
        rl_search_container.setBackgroundResource(R.drawable.shape_main_search_bg);
        iv_search_icon.setBackgroundResource(R.mipmap.main_search_icon);
        iv_download_icon.setBackgroundResource(R.mipmap.main_download_icon_black);
        iv_msg_icon.setBackgroundResource(R.mipmap.main_msg_icon_black);
        tv_search.setBackgroundResource(R.drawable.main_search_text_bg);
        tv_banner.setTextColor(getResources().getColor(R.color.color_gray_888888));
        for (int i = 0; i < pageFragments.size(); i++) {
            TextView titleTextView = tablayout.getTitleView(i);
            // The indicator color is set again on each pass, always with the same value.
            tablayout.setIndicatorColor(context.getResources().getColor(R.color.color_black_25));
            if (position == i) {
                titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                titleTextView.setTextColor(context.getResources().getColor(R.color.color_black_25));
            } else {
                titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                titleTextView.setTextColor(context.getResources().getColor(R.color.color_gray_555555));
            }
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // setupViewPager uses the header and pager views, so it runs after setContentView. The
        // EventBus registration made here is undone in onDestroyViewLazy.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        EventBus.getDefault().register(this);
        setupViewPager();
    }

    @Override
    protected void onDestroyViewLazy() {
        // The isRegistered check keeps unregister from running on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyViewLazy();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        L.log(TAG, "onFragmentStartLazy  执行了");
        // The banner rotates only while the fragment is started; onFragmentStopLazy stops it.
        tv_banner.startViewAnimator();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        L.log(TAG, "onFragmentStopLazy  执行了");
        tv_banner.stopViewAnimator();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Posts HomePageVisEvent, which currentPage in this fragment handles, when MainActivity's
        // home tab is current and startApp is not set. Otherwise startApp is cleared, so the first
        // resume after app start is skipped and later resumes on the home tab start the dialog
        // chain.
        if (MainActivity.currentTab == 0 && !SdkConstant.startApp) {
            EventBus.getDefault().post(new HomePageVisEvent());
        } else {
            SdkConstant.startApp = false;
        }
    }
}
