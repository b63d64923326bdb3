/*
 * Runs a search screen with two modes chosen by the launching Intent: a game search (hot-search
 * tags, a rotating ranking list of four recommended games, and a keyword search) and a goods
 * search (a two-column grid paged by a lastId cursor). initViews reads the extras, opens both
 * history databases, builds the idle panels and the result adapter, and wires every listener. It
 * must run after ButterKnife.bind. Typing or tapping a history tag switches to the searching
 * state, whose refresh leads into getPageData. Meanwhile a Handler-delayed runnable saves the
 * keyword to history and sends an analytics event three seconds after the last edit. keyword,
 * explicitSearch and historyList are shared across these callbacks.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.adapter.SearchHistoryTagAdapter;
import com.quasanex.app.huov7.adapter.SearchRecommendGameAdapter;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.AppModuleConfig;
import com.quasanex.app.huov7.model.GoodsSearchResultBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.model.NewGameScoreRankResultBean;
import com.quasanex.app.huov7.model.SearchEvent;
import com.quasanex.app.huov7.model.SearchHotBean;
import com.quasanex.app.huov7.model.SearchHotListResultBean;
import com.quasanex.app.huov7.model.SearchResultBean;
import com.quasanex.app.huov7.model.SplitLine;
import com.quasanex.app.huov7.provider.NewGameItemProvider;
import com.quasanex.app.huov7.provider.SplitLineNewProvider;
import com.quasanex.app.huov7.shop.adapter.GoodsModelNewProvider;
import com.quasanex.app.huov7.shop.model.GoodsModelNew;
import com.quasanex.app.huov7.shop.ui.GameClassifyItemDecoration;
import com.quasanex.app.huov7.util.ClearSearchHistoryDialogUtil;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.HistoryDBHelper;
import com.quasanex.app.huov7.util.PhoneUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.util.RxVolleyUtil;
import com.quasanex.app.huov7.util.SearchGoodsHistoryUtil;
import com.quasanex.app.huov7.util.SearchHistoryDBHelper;
import com.quasanex.app.huov7.util.SearchHistoryUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.MyGridLayoutManager;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.app.huov7.weekWelfare.model.SelectPageEvent;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.SdkConstant;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.application.BaseApplication;
import com.liang530.control.LoginControl;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全新的搜索功能
 */
public class SearchNewActivity extends ImmerseActivity implements AdvRefreshListener {

    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_search_history_title)
    LinearLayout llSearchHistoryTitle;
    @BindView(R.id.tfl_history)
    TagFlowLayout tfl_history;
    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.rcy_search_result)
    RecyclerView rcySearchResult;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    /**
     * 热点搜索
     */
    @BindView(R.id.ll_hot_search_title)
    View ll_hot_search_title;
    @BindView(R.id.tfl_hot_search)
    TagFlowLayout tflHotSearch;

    /**
     * 游戏推荐
     *
     */
    @BindView(R.id.ll_recommend_game)
    View ll_recommend_game;
    @BindView(R.id.ll_recommend_title)
    View ll_recommend_title;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    @BindView(R.id.recyclerView_recommend_game)
    RecyclerView recyclerView_recommend_game;
    @BindView(R.id.ll_more_recommend_game)
    View ll_more_recommend_game;


    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_title_container)
    RelativeLayout rl_title_container;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.sv_container)
    ScrollView sv_container;
    @BindView(R.id.tv_search_no_result)
    TextView tv_search_no_result;
    /**
     * Rebuilt on every history change by refreshHistoryTags, so the tag layout and historyList
     * stay paired.
     */
    private SearchHistoryTagAdapter historyAdapter;
    /**
     * Opened in initViews and closed in onDestroy; used only when goodsSearch is false.
     */
    private SQLiteDatabase historyDb;
    /**
     * Source of the history tags; the tag click handler indexes it by position, so it must always
     * be the same list object handed to historyAdapter.
     */
    List<String> historyList = new ArrayList<>();

    private SearchHistoryTagAdapter hotSearchAdapter;
    private MVCSwipeRefreshHelper refreshHelper;
    /**
     * Goods-mode counterpart of historyDb, opened and closed alongside it even in game mode.
     */
    private SQLiteDatabase goodsHistoryDb;

    /**
     * Backing list shared by the MultiTypeAdapter and every refreshHelper.resultLoadData call;
     * callbacks pass this list as the target and build separate local Items as the new content.
     */
    private Items items = new Items();
    private String keyword;
    private int pageSize = 20;//分页加载数量
    private String lastId;//商品搜索末尾id
    private String gameId;//商品搜索指定游戏id
    private String gameName;//指定游戏名称
    private boolean explicitSearch;//默认指定搜索，即点击具体某一条文字直接显示搜索内容
    private boolean goodsSearch;//是否商品搜索

    /**
     * Hides the soft keyboard when a press starts outside the focused EditText, then still passes
     * the event on so taps reach their views normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag or release does not hide the keyboard a second
        // time within one gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (PhoneUtil.isTouchOutsideEditText(getCurrentFocus(), ev)) {
                PhoneUtil.hideKeyboard(this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        // Binding must come before initViews, which reads every @BindView field.
        ButterKnife.bind(this);
        // Registration lets onSearchEvent receive SearchEvent posts; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);


        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both databases are opened unconditionally in initViews, so both are closed here; the
        // isOpen check avoids closing twice.
        if(historyDb != null && historyDb.isOpen()){
            historyDb.close();
        }
        if(goodsHistoryDb != null && goodsHistoryDb.isOpen()){
            goodsHistoryDb.close();
        }

        // Drops a pending report so it cannot run after this screen is gone and write to the
        // history databases closed just above.
        handler.removeCallbacks(searchRunnable);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Created on the main thread, so searchRunnable runs there and can touch views and the
     * databases without extra locking.
     */
    private Handler handler = new Handler();
    /**
     * Deferred search report, posted by afterTextChanged after three seconds of no edits. It reads
     * the keyword field at run time, not when posted, so it reports whatever the last edit left.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            saveSearchKeyword(keyword);
            Map<String, String> paramsMap = new HashMap<>();
            // A non-zero user id means a logged-in user; otherwise the report is keyed by device
            // id.
            if (LoginControl.getUserId() != 0) {
                paramsMap.put("userid", String.valueOf(LoginControl.getUserId()));
            } else {
                try {
                    paramsMap.put("deviceId", PhoneUtil.getDeviceId(BaseApplication.getInstance()));
                } catch (Exception e) {
                    L.debug(TAG, e.toString());
                    // If reading the device id throws, a fixed placeholder is sent so the event
                    // still has an identity field.
                    paramsMap.put("deviceId", "02:00:00:00:00:00");
                }
            }
            paramsMap.put("keyword", keyword);
            // Sends the "__search" event through MobclickAgent with the identity and keyword map
            // built above.
            MobclickAgent.onEvent(BaseApplication.getInstance(), "__search", paramsMap);

            L.debug(TAG+"111", "执行了关键词上报");
        }
    };

    /**
     * Runs on the main thread because it writes to the EditText. Calling setText fires the
     * TextWatcher, so a posted word starts a suggestion search and a delayed report just like
     * typing.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        et_search.setText(event.word);
        et_search.setSelection(event.word.length());
    }

    /**
     * Index of the current group of four in the ranking list. It is advanced on each exchange tap
     * and wrapped in the animation end callback; -1 is a transient value so the next tap lands on
     * 0.
     */
    int rankingPage = 0;

    /**
     * 加载排行榜的游戏列表
     *
     */
    private void loadRankingRecommend() {


        // Requests the ranking list once and keeps the whole response; later exchanges page
        // through that cached data without new requests. An empty or failed response hides the
        // recommend section.
        HttpParams httpParams = AppApi.getCommonHttpParams("homepage/homePageGameRanking");
        httpParams.put("type", 3);

        RxVolleyUtil.requestWithDialog(AppApi.getUrl("homepage/homePageGameRanking"), httpParams, new HttpJsonCallBackDialog<NewGameScoreRankResultBean>() {

            @Override
            public void onDataSuccess(NewGameScoreRankResultBean data) {
                if (data == null || data.getData() == null || data.getData().size() <= 0) {
                    ll_recommend_game.setVisibility(View.GONE);
                } else {
                    List<NewGameModel> dataList = data.getData();

                    // With four or fewer games there is nothing to cycle, so the exchange text and
                    // its rotating icon are hidden and the full list is shown.
                    if (dataList.size() <= 4) {
                        showRecommendGames(dataList);
                        tv_exchange.setVisibility(View.GONE);
                        iv_refresh.setVisibility(View.GONE);
                    } else {
                        // With more than four games, only the first four are shown at first,
                        // matching rankingPage 0.
                        List<NewGameModel> temp = new ArrayList<>();
                        temp.add(dataList.get(0));
                        temp.add(dataList.get(1));
                        temp.add(dataList.get(2));
                        temp.add(dataList.get(3));

                        showRecommendGames(temp);
                        tv_exchange.setVisibility(View.VISIBLE);
                        iv_refresh.setVisibility(View.VISIBLE);
                    }


                    // Captures the response data, so every exchange slices the same list that was
                    // first loaded.
                    tv_exchange.setOnClickListener(view -> {

                        // The page advances on the tap; the new group is built only when the
                        // animation ends, so the icon turns before the list changes.
                        rankingPage += 1;
                        RotateAnimation rotateAnim = new RotateAnimation(0f, 180f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF,
                                0.5f);
                        rotateAnim.setFillAfter(true);
                        rotateAnim.setDuration(200);
                        // One repeat makes the 180-degree turn play twice at 200 ms each;
                        // onAnimationEnd fires once after both.
                        rotateAnim.setRepeatCount(1);
                        rotateAnim.setInterpolator(new LinearInterpolator());
                        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                L.debug(TAG, "re==logtest===onAnimationStart==");
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                L.debug(TAG, "re==logtest===onAnimationEnd==");

                                // Fills up to four slots starting at rankingPage * 4. If the list
                                // runs out, the remaining slots are taken from the start of the
                                // list and rankingPage becomes -1, so the next tap shows page 0.
                                List<NewGameModel> temp = new ArrayList<>();
                                int count = 0;
                                for (; count < 4; count++) {

                                    // Example with 10 games on page 2: indices 8 and 9 fit, index
                                    // 10 does not at count 2, so 0 and 1 are appended and the
                                    // group is 8, 9, 0, 1.
                                    if (rankingPage * 4 + count < data.getData().size()) {
                                        NewGameModel model = data.getData().get(rankingPage * 4 + count);
                                        temp.add(model);

                                    } else {

                                        //滚动到头部时
                                        rankingPage = -1;


                                        //从起始滚动到第四个，如果最末尾的数量少于4个，补充多的
                                        if (count == 1) {
                                            // The number appended here is 4 minus count, so the
                                            // group always holds four games. It reads indices 0 to
                                            // 2, which exist because this path only runs for lists
                                            // longer than four.
                                            temp.add(data.getData().get(0));
                                            temp.add(data.getData().get(1));
                                            temp.add(data.getData().get(2));

                                        } else if (count == 2) {
                                            temp.add(data.getData().get(0));
                                            temp.add(data.getData().get(1));

                                        } else if (count == 3) {

                                            temp.add(data.getData().get(0));
                                        } else {
                                            // count 0 means the page starts exactly at the end
                                            // (for example 8 games, page 2). The first four are
                                            // shown again and rankingPage is set to 0, not -1,
                                            // because page 0 is the one now on screen.
                                            rankingPage = 0;
                                            temp.addAll(data.getData().subList(0, 4));
                                        }

                                        break;

                                    }

                                }


                                // Reuses the adapter created by the first call to
                                // showRecommendGames.
                                showRecommendGames(temp);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                                L.debug(TAG, "re==logtest===onAnimationRepeat==");

                            }
                        });

                        iv_refresh.startAnimation(rotateAnim);


                    });


                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String detailMsg) {
                // Only a transport failure hides the section; onDataFailure leaves it as initViews
                // set it.
                ll_recommend_game.setVisibility(View.GONE);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String detailMsg) {

            }
        });

    }


    /**
     * 加载热门搜索数据
     */
    private void loadHotSearch() {


        // Loaded only in game mode outside module 2. Shows at most five hot names as tags, and
        // each tag opens that game's detail page.
        HttpParams httpParams = AppApi.getCommonHttpParams("search/hotList");

        NetRequest request = NetRequest.request(this);
        request.setParams(httpParams);
        request.execute(AppApi.getUrl("search/hotList"), new HttpJsonCallBackDialog<SearchHotListResultBean>() {

            @Override
            public void onDataSuccess(SearchHotListResultBean data) {
                // An empty list hides both the title and the tag layout, so no bare header is
                // left.
                if (data == null || data.getData() == null || data.getData().size() <= 0) {
                    ll_hot_search_title.setVisibility(View.GONE);
                    tflHotSearch.setVisibility(View.GONE);
                } else {

                    L.info("热门搜索数据："+data.toString());
                    ll_hot_search_title.setVisibility(View.VISIBLE);
                    tflHotSearch.setVisibility(View.VISIBLE);
                    List<String> hotSearchList = new ArrayList<>();
                    // The tags are taken in order from index 0, so a tag position equals its index
                    // in data.getData(), which the click handler relies on.
                    for (int i = 0; i < data.getData().size(); i++) {
                        if(i >= 5){
                            break;
                        }
                        hotSearchList.add(data.getData().get(i).getName());
                    }
                    hotSearchAdapter = new SearchHistoryTagAdapter(hotSearchList);
                    tflHotSearch.setAdapter(hotSearchAdapter);


                    tflHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Looks up the game id by tag position in the full response, valid
                            // because only the first five, in order, became tags.
                            GameDetailActivity.start(mContext,
                                    new MetricGameDetailParam().buildGameId(data.getData().get(position).getId()));
                            return false;
                        }
                    });

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String detailMsg) {
                // On failure only the title is hidden; the tag layout keeps the visibility set in
                // initViews.
                ll_hot_search_title.setVisibility(View.GONE);
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg, String detailMsg) {

            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Uses the current focus's window token, so it is called right after the search button is
        // tapped, while the EditText still holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Switches from the idle panels to the refreshable results and starts a refresh, which leads
     * to getPageData. The results list stays hidden until a getPageData callback makes it visible,
     * so stale rows do not show while loading. It needs refreshHelper, which initViews creates
     * before its first call here.
     */
    private void showSearchingState() {
        //展示搜索中的状态
        if (historyList.size() > 0) {
            llSearchHistoryTitle.setVisibility(View.VISIBLE);
        } else {
            llSearchHistoryTitle.setVisibility(View.GONE);
        }

        swrefresh.setVisibility(View.VISIBLE);
        sv_container.setVisibility(View.GONE);
        llHotSearch.setVisibility(View.GONE);

        rcySearchResult.setVisibility(View.GONE);

        // Starts page loading through the helper with this activity registered as its listener.
        refreshHelper.refresh();
    }

    /**
     * Reads the mode extras, loads history, builds the idle panels and the result list, then wires
     * the listeners. Order matters: refreshHelper must exist before the gameId branch calls
     * showSearchingState, and setText for gameName runs before the TextWatcher is added, so it
     * does not trigger a second search.
     */
    private void initViews() {
        if (getIntent() != null) {
            // Without the extra, goodsSearch defaults to false and the screen runs as a game
            // search.
            goodsSearch = getIntent().getBooleanExtra("isGoodsSearch", false);
            gameId = getIntent().getStringExtra("gameId");
            gameName = getIntent().getStringExtra("gameName");
        }
        // 创建数据库
        historyDb = new HistoryDBHelper(mContext,
                null,
                1).getWritableDatabase();
        // Both helpers are opened whatever the mode, so either history can be used and onDestroy
        // closes both.
        goodsHistoryDb = new SearchHistoryDBHelper(mContext, null, 1).getWritableDatabase();
        //加载搜索历史
        if (goodsSearch) {
            // Only the history of the current mode is listed.
            historyList = SearchGoodsHistoryUtil.queryHistory(goodsHistoryDb);
        } else {
            historyList = SearchHistoryUtil.queryHistory(historyDb);
        }
        // With no history the title is hidden and the adapter stays null until refreshHistoryTags
        // creates one.
        if (historyList.size() > 0) {
            llSearchHistoryTitle.setVisibility(View.VISIBLE);
            historyAdapter = new SearchHistoryTagAdapter(historyList);
            tfl_history.setAdapter(historyAdapter);
        } else {
            llSearchHistoryTitle.setVisibility(View.GONE);
        }
        sv_container.setVisibility(View.VISIBLE);
        llHotSearch.setVisibility(View.VISIBLE);
        swrefresh.setVisibility(View.GONE);

        // In module 2, hot search and recommendations are hidden and neither is loaded, whatever
        // the mode.
        if(AppModuleConfig.instance().getModuleId() == 2){
            ll_hot_search_title.setVisibility(View.GONE);
            tflHotSearch.setVisibility(View.GONE);
            ll_recommend_game.setVisibility(View.GONE);
            ll_more_recommend_game.setVisibility(View.GONE);
        }else {
            // Goods mode hides the hot tags and recommendations, skips both requests, and colours
            // the search button differently.
            if (goodsSearch) {
                ll_hot_search_title.setVisibility(View.GONE);
                tflHotSearch.setVisibility(View.GONE);

                //商品搜索不显示游戏推荐
                ll_recommend_game.setVisibility(View.GONE);
                ll_more_recommend_game.setVisibility(View.GONE);


                tv_search.setTextColor(getResources().getColor(R.color.color_1c1c1c));
            } else {
                ll_hot_search_title.setVisibility(View.VISIBLE);
                tflHotSearch.setVisibility(View.VISIBLE);

                ll_recommend_game.setVisibility(View.VISIBLE);
                ll_more_recommend_game.setVisibility(View.VISIBLE);

                tv_search.setTextColor(getResources().getColor(R.color.color_5778ff));
                loadHotSearch();

                //游戏推荐

                LinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView_recommend_game.setLayoutManager(layoutManager);

                // Vertical gaps between recommended games: every row gets twice the base gap on
                // top, and the first row only one. For example, if dip2px gives 16 px for 8 dp,
                // row 0 gets 16 px and later rows 32 px.
                recyclerView_recommend_game.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int top =  BaseAppUtil.dip2px(view.getContext(), 8);//对应的是dp间隔
                        outRect.top = top * 2;
                        if(parent.getChildLayoutPosition(view) == 0){
                            outRect.top = top;//第一个条目只添加单倍头部间距
                        }
                    }

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                    }
                });
                // Requested once here; later exchanges reuse the cached response.
                loadRankingRecommend();

            }
        }

        // Created before the adapter so EmptyProvider can be handed the same helper.
        refreshHelper = new MVCSwipeRefreshHelper(swrefresh);
        if (goodsSearch) {
            // Spacing for the goods grid is added once here, while the layout manager itself is
            // switched between list and grid in getPageData according to the result.
            rcySearchResult.addItemDecoration(new GameClassifyItemDecoration(BaseAppUtil.dip2px(mContext, 10), 2));
        }
        rcySearchResult.setLayoutManager(new MyLinearLayoutManager(mContext));
        RecyclerViewNoAnimator itemAnimator = new RecyclerViewNoAnimator();
        rcySearchResult.setItemAnimator(itemAnimator);

        // Registers a split line, the empty/error row and one item type per mode; game and goods
        // models never share the adapter.
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(SplitLine.class, new SplitLineNewProvider());
        adapter.register(EmptyBean.class, new EmptyProvider(refreshHelper));
        if (goodsSearch) {
            adapter.register(GoodsModelNew.class, new GoodsModelNewProvider());
        } else {
            adapter.register(NewGameModel.class, new NewGameItemProvider(NewGameItemProvider.MODE_GENERAL));
        }

        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);

        //判断从哪个页面进入的搜索
        if (!TextUtils.isEmpty(gameId)) {
            // A passed gameId means the screen starts searching at once: the box is prefilled with
            // gameName, which is used as the keyword. The watcher is not attached yet, so this
            // does not trigger a second refresh.
            et_search.setText(gameName);
            et_search.setSelection(gameName.length());

            // Makes the title container focusable in touch mode.
            rl_title_container.setFocusable(true);
            rl_title_container.setFocusableInTouchMode(true);
            keyword = gameName;
            showSearchingState();

        } else {
            et_search.setFocusable(true);
        }
        // gameName also becomes the hint, which tv_search falls back to when the box is empty.
        if (!TextUtils.isEmpty(gameName)) {
            et_search.setHint(gameName);
        } else {
            et_search.setHint("");
        }

        //搜索框已经填充的文字改变时的处理
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Empty text restores the idle panels and clears keyword. Any other text starts a
            // suggestion search, but only if the text differs from the current keyword.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Whitespace-only input counts as empty.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if(AppModuleConfig.instance().getModuleId() == 2){
                        sv_container.setVisibility(View.VISIBLE);
                        llHotSearch.setVisibility(View.VISIBLE);

                        llSearchHistoryTitle.setVisibility(View.VISIBLE);
                        tfl_history.setVisibility(View.VISIBLE);

                        ll_hot_search_title.setVisibility(View.GONE);
                        tflHotSearch.setVisibility(View.GONE);
                        ll_recommend_game.setVisibility(View.GONE);
                        ll_more_recommend_game.setVisibility(View.GONE);

                        tv_search_no_result.setVisibility(View.GONE);

                        swrefresh.setVisibility(View.GONE);
                    }else {

                        sv_container.setVisibility(View.VISIBLE);
                        llHotSearch.setVisibility(View.VISIBLE);

                        llSearchHistoryTitle.setVisibility(View.VISIBLE);
                        tfl_history.setVisibility(View.VISIBLE);

                        //如果输入框无文字，如果是商品搜索的话不会显示热门搜索
                        if (!goodsSearch) {
                            ll_hot_search_title.setVisibility(View.VISIBLE);
                            tflHotSearch.setVisibility(View.VISIBLE);
                        }

                        tv_search_no_result.setVisibility(View.GONE);
                        swrefresh.setVisibility(View.GONE);
                    }

                    // Clearing keyword means the next typed character always differs, so it always
                    // triggers a search.
                    keyword = "";
                } else {//输入框正常输入字符

                    iv_delete.setVisibility(View.VISIBLE);

                    // Spaces are stripped before comparing because getPageData strips them from
                    // keyword. Otherwise a re-fired watcher on the same text, such as "a b"
                    // against a keyword already reduced to "ab", would start a second search.
                    if (et_search.getText().toString().replaceAll(" ", "").equals(keyword)) {


                    } else {

                        //如果搜索的内容改变了，则请求重新加载
                        keyword = et_search.getText().toString().trim();
                        // Suggestion mode: getPageData keeps at most five results, with all but
                        // the first in simple view.
                        explicitSearch = false;                           //如果关键词改变就显示在联想中
                        showSearchingState();
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending report; a new one is posted only for non-blank
                // text, so a report fires three seconds after the last change, not once per
                // keystroke.
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    handler.postDelayed(searchRunnable, 3 * 1000);
                }
            }
        });


        // Closes the screen after hiding the keyboard if it is showing.
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (PhoneUtil.isKeyboardShowing(mActivity)) {
                    PhoneUtil.hideKeyboard(mActivity);

                }

                finish();
            }
        });
        tfl_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                swrefresh.setVisibility(View.GONE);
                // Reads historyList by tag position, which matches because the adapter was built
                // from this same list.
                String word = historyList.get(position);
                // setText fires the TextWatcher first, which may already start a suggestion
                // refresh. The assignments after it switch to explicit mode and refresh again, so
                // the full result list is requested.
                et_search.setText(word);
                et_search.setSelection(word.length());

                keyword = word;
                explicitSearch = true;
                showSearchingState();
                return false;
            }
        });
        tv_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClearSearchHistoryDialogUtil(mContext).showWithListener("", false, new ClearSearchHistoryDialogUtil.OnBottonClickListener() {
                    @Override
                    public void onConfirm() {
                        // The title is hidden before refreshHistoryTags runs, which makes that
                        // method hide the tag layout as well.
                        llSearchHistoryTitle.setVisibility(View.GONE);
                        if (goodsSearch) {
                            SearchGoodsHistoryUtil.clearHistory(goodsHistoryDb);
                        } else {
                            SearchHistoryUtil.clearHistory(historyDb);
                        }
                        // Re-queries the now-empty table so historyList and the adapter match the
                        // database.
                        refreshHistoryTags();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });


        //搜索点击事件
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text wins; only an empty box falls back to gameName.
                String txt = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(txt)) {
                    if (!TextUtils.isEmpty(gameName)) {//搜索框未手动输入，自动填充游戏名称
                        et_search.setText(gameName);
                        keyword = gameName;
                    }
                } else {
                    keyword = txt;
                }
                // keyword may still be empty here, when the box was blank and no gameName was
                // passed.
                if (TextUtils.isEmpty(keyword)) {//没有搜索词
                    T.show(mContext, "请输入要搜索的游戏关键词");
                } else {//执行搜索
                    // Explicit mode returns the full result list. The pending delayed report is
                    // cancelled and replaced by an immediate one, so a tapped search is recorded
                    // once.
                    et_search.setSelection(keyword.length());
                    hideKeyboard();
                    //搜索Api
                    explicitSearch = true;
                    showSearchingState();
                    handler.removeCallbacks(searchRunnable);
                    reportSearchEvent();
                }
            }
        });

        ll_more_recommend_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Leaves search for MainActivity and posts SelectPageEvent(2) for whichever
                // subscriber handles page selection.
                MainActivity.launch(mContext,0);
                EventBus.getDefault().post(new SelectPageEvent(2));


            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text runs the watcher's empty branch, which resets keyword and the
                // idle panels; the lines below then set the history title and the delete icon.
                et_search.setText("");

                iv_delete.setVisibility(View.GONE);
                if (historyList.size() > 0) {
                    llSearchHistoryTitle.setVisibility(View.VISIBLE);

                } else {
                    llSearchHistoryTitle.setVisibility(View.GONE);
                }
                swrefresh.setVisibility(View.GONE);
                sv_container.setVisibility(View.VISIBLE);
                llHotSearch.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same steps as searchRunnable, run immediately from the search button: it saves the keyword
     * to the current mode's history, then sends the "__search" event keyed by user id or device
     * id.
     */
    private void reportSearchEvent() {
        saveSearchKeyword(keyword);
        Map<String, String> paramsMap = new HashMap<>();
        if (LoginControl.getUserId() != 0) {
            paramsMap.put("userid", String.valueOf(LoginControl.getUserId()));
        } else {
            try {
                paramsMap.put("deviceId", PhoneUtil.getDeviceId(BaseApplication.getInstance()));
            } catch (Exception e) {
                L.debug(TAG, e.toString());
                paramsMap.put("deviceId", "02:00:00:00:00:00");
            }
        }
        paramsMap.put("keyword", keyword);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "__search", paramsMap);

        L.debug(TAG+"111", "执行了关键词上报");
    }


    @Override
    protected void initStatusBar() {
        // Transparent status bar with dark icons.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }


    /**
     * Opens a game search with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only sets gameName: it becomes the hint and the fallback keyword for the search button, but
     * without gameId no search starts on open.
     */
    public static void launch(Context context, String gameName) {
        Intent intent = new Intent(context, SearchNewActivity.class);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in goods mode when the flag is true.
     */
    public static void launchGoodsSearch(Context context, boolean goodsSearch) {
        Intent intent = new Intent(context, SearchNewActivity.class);
        intent.putExtra("isGoodsSearch", goodsSearch);
        context.startActivity(intent);
    }

    /**
     * Reloads the current mode's history from its database and builds a fresh adapter on the new
     * list. The tag layout's visibility follows the history title, so callers set the title first.
     */
    public void refreshHistoryTags() {
        // Clears the old list before the reference is replaced with the query result.
        historyList.clear();
        if (goodsSearch) {
            historyList = SearchGoodsHistoryUtil.queryHistory(goodsHistoryDb);
        } else {
            historyList = SearchHistoryUtil.queryHistory(historyDb);
        }
        historyAdapter = null;
        historyAdapter = new SearchHistoryTagAdapter(historyList);
        tfl_history.setAdapter(historyAdapter);
        if (llSearchHistoryTitle.getVisibility() == View.GONE) {
            tfl_history.setVisibility(View.GONE);
        } else {
            tfl_history.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Strips every space before saving, so "new game" and "newgame" become the same history entry;
     * then it refreshes the tags.
     */
    public void saveSearchKeyword(String keyword) {
        String str = keyword.replaceAll(" ", "");
        if (goodsSearch) {
            SearchGoodsHistoryUtil.saveHistory(goodsHistoryDb, str);
        } else {
            SearchHistoryUtil.saveHistory(historyDb, str);
        }
        refreshHistoryTags();
    }

    /**
     * Refresh-helper callback for one page. Goods mode pages by a lastId cursor and shows a
     * two-column grid. Game mode always asks for a single page and trims suggestions to five.
     * Every callback path ends by making the results list visible.
     */
    @Override
    public void getPageData(final int page) {
        if (goodsSearch) {
            final HttpParams httpParams = AppApi.getCommonHttpParams("deal/account/search");
            // Page 1 restarts the cursor, so a new keyword never continues from the previous
            // search's lastId.
            if (page == 1) {
                lastId = "";
            }
            if (!TextUtils.isEmpty(lastId)) {
                httpParams.put("lastId", lastId);
            }
            httpParams.put("limit", pageSize);
            // Spaces are removed from the stored keyword itself, which the TextWatcher comparison
            // expects.
            keyword = keyword.replaceAll(" ", "");
            httpParams.put("keyword", keyword);
            if (!TextUtils.isEmpty(gameId)) {
                httpParams.put("gameId", gameId);
            }
            NetRequest request = NetRequest.request(this);
            request.setParams(httpParams);
            request.execute(AppApi.getUrl("deal/account/search"), new HttpJsonCallBackDialog<GoodsSearchResultBean>() {

                @Override
                public void onDataSuccess(GoodsSearchResultBean datas) {
                    // No items: page 1 shows a single "no related goods" row in list layout, while
                    // later pages add nothing and pass page - 1.
                    if (datas == null || datas.getData() == null || datas.getData().getList().size() <= 0) {
                        if (page == 1) {
                            // The empty row is a full-width list item, so the grid is swapped back
                            // for a linear manager.
                            if (rcySearchResult.getLayoutManager() == null || rcySearchResult.getLayoutManager() instanceof MyGridLayoutManager) {
                                rcySearchResult.setLayoutManager(new MyLinearLayoutManager(mContext));
                            }
                            Items items = new Items();

                            items.add(new EmptyBean("没有发现相关商品", R.color.white));

                            refreshHelper.resultLoadData(SearchNewActivity.this.items, items, 1);
                        } else {
                            refreshHelper.resultLoadData(SearchNewActivity.this.items, new ArrayList(), page - 1);
                        }
                    } else {
                        // Results switch the list to a two-column grid.
                        if (rcySearchResult.getLayoutManager() == null || rcySearchResult.getLayoutManager() instanceof MyLinearLayoutManager) {
                            rcySearchResult.setLayoutManager(new MyGridLayoutManager(mContext, 2));
                        }
                        // Saved for the next page request, which sends it as lastId.
                        lastId = String.valueOf(datas.getData().getLastId());
                        // A first page shorter than pageSize (for example 12 of 20) passes 1, like
                        // every single-page result in this class; otherwise Integer.MAX_VALUE is
                        // passed.
                        if (page == 1 && datas.getData().getList().size() < pageSize) {
                            refreshHelper.resultLoadData(SearchNewActivity.this.items, datas.getData().getList(), 1);
                        } else {
                            refreshHelper.resultLoadData(SearchNewActivity.this.items, datas.getData().getList(), Integer.MAX_VALUE);
                        }
                    }
                    rcySearchResult.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(int errorNo, String strMsg, String detailMsg) {
                    // Failure on page 1 replaces the list with a retry row, and EmptyProvider
                    // holds refreshHelper for the retry. Later pages add nothing and pass page -
                    // 1.
                    if (page == 1) {
                        if (rcySearchResult.getLayoutManager() == null || !(rcySearchResult.getLayoutManager() instanceof MyLinearLayoutManager)) {
                            rcySearchResult.setLayoutManager(new MyLinearLayoutManager(mContext));
                        }
                        Items items = new Items();

                        items.add(new EmptyBean("加载数据失败，请点击重试", R.color.white));

                        refreshHelper.resultLoadData(SearchNewActivity.this.items, items, 1);
                    } else {
                        refreshHelper.resultLoadData(SearchNewActivity.this.items, new ArrayList(), page - 1);
                    }

                    rcySearchResult.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDataFailure(int errorNo, String strMsg, String detailMsg) {
                    // Same handling as onFailure, for an error returned in the response data.
                    if (page == 1) {
                        if (rcySearchResult.getLayoutManager() == null || !(rcySearchResult.getLayoutManager() instanceof MyLinearLayoutManager)) {
                            rcySearchResult.setLayoutManager(new MyLinearLayoutManager(mContext));
                        }
                        Items items = new Items();

                        items.add(new EmptyBean("加载数据失败，请点击重试", R.color.white));

                        refreshHelper.resultLoadData(SearchNewActivity.this.items, items, 1);
                    } else {
                        refreshHelper.resultLoadData(SearchNewActivity.this.items, new ArrayList(), page - 1);
                    }

                    rcySearchResult.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // Game search: one request per keyword with searchType 1 and the module type from
            // SdkConstant; no paging parameters are sent.
            final HttpParams params = AppApi.getCommonHttpParams("search/index");
            keyword = keyword.replaceAll(" ", "");
            params.put("keyword", keyword);
            params.put("searchType", 1);
            // Uses the value of SdkConstant.isShowAllGameData as moduleType.
            params.put("moduleType", SdkConstant.isShowAllGameData);
            NetRequest request = NetRequest.request(this);
            request.setParams(params);
            request.execute(AppApi.getUrl("search/index"), new HttpJsonCallBackDialog<SearchResultBean>() {

                @Override
                public void onDataSuccess(SearchResultBean datas) {
                    // No results: the idle container comes back with history and hot tags hidden
                    // and a message naming the keyword. Outside module 2 the message points to the
                    // recommended games, which are shown below it.
                    if (datas == null || datas.getData() == null || datas.getData().size() <= 0) {
                        sv_container.setVisibility(View.VISIBLE);
                        llHotSearch.setVisibility(View.VISIBLE);

                        llSearchHistoryTitle.setVisibility(View.GONE);
                        tfl_history.setVisibility(View.GONE);

                        ll_hot_search_title.setVisibility(View.GONE);
                        tflHotSearch.setVisibility(View.GONE);

                        tv_search_no_result.setVisibility(View.VISIBLE);

                        if(AppModuleConfig.instance().getModuleId() == 2){
                            ll_recommend_game.setVisibility(View.GONE);
                            ll_more_recommend_game.setVisibility(View.GONE);

                            tv_search_no_result.setText("“"+keyword+"”搜索无结果");
                        }else {
                            ll_recommend_game.setVisibility(View.VISIBLE);
                            ll_more_recommend_game.setVisibility(View.VISIBLE);

                            tv_search_no_result.setText("“"+keyword+"”搜索无结果试玩下方推荐游戏");
                        }


                        swrefresh.setVisibility(View.GONE);

                        // CommonUtil gets the page, the shared list and the helper.
                        CommonUtil.showEmptyView(page, items, "", R.color.white, refreshHelper);
                    } else {
                        // Suggestion mode keeps at most five results and marks every result after
                        // the first for simple view. For example, 8 results become indices 0 to 4,
                        // with 1 to 4 simple.
                        if (!explicitSearch) {//默认取前5条
                            Items items = new Items();
                            // Above five, the loop stops at index 5. At five or fewer, all results
                            // are kept, still with only the first in full view.
                            if (datas.getData().size() > 5) {
                                for (int i = 0; i < datas.getData().size(); i++) {
                                    NewGameModel item = datas.getData().get(i);
                                    if(i >= 5){
                                        break;
                                    }
                                    if (i != 0) {
                                        item.setShowSimpleView(true);
                                    }
                                    items.add(item);
                                }
                            } else {
                                for (int i = 0; i < datas.getData().size(); i++) {
                                    if (i != 0) {
                                        NewGameModel item = datas.getData().get(i);
                                        item.setShowSimpleView(true);
                                    }
                                }
                                items.addAll(datas.getData());
                            }
                            refreshHelper.resultLoadData(SearchNewActivity.this.items, items, 1);
                        } else {//默认取全部
                            // Explicit mode shows every result unchanged in full view.
                            refreshHelper.resultLoadData(SearchNewActivity.this.items, datas.getData(), 1);
                        }
                    }
                    rcySearchResult.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(int errorNo, String strMsg, String detailMsg) {
                    // Game-mode errors go through CommonUtil with the page number.
                    CommonUtil.showErrorView(page, items, R.color.white, refreshHelper);
                    rcySearchResult.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDataFailure(int errorNo, String strMsg, String detailMsg) {
                    CommonUtil.showErrorView(page, items, R.color.white, refreshHelper);
                    rcySearchResult.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Created lazily by the first showRecommendGames call and reused for every exchange.
     */
    private SearchRecommendGameAdapter recommendAdapter;

    /**
     * The first call builds the adapter and attaches it; later calls only pass the new group to
     * setData.
     */
    private void showRecommendGames(List<NewGameModel> gameModels){
        if(recommendAdapter == null){
            recommendAdapter = new SearchRecommendGameAdapter(gameModels);
            recyclerView_recommend_game.setAdapter(recommendAdapter);
        }else {
            recommendAdapter.setData(gameModels);
        }
    }
}
