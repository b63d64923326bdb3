/*
 * Shows a paged list of games from the game/hall endpoint, optionally limited to one type id
 * passed through newInstance. onCreateViewLazy sets the layout, registers for EventBus events and
 * calls initViews. initViews builds a refresh helper around the swipe layout, registers three item
 * types with the adapter, makes this fragment the helper's listener supplying pages through
 * getPageData, and starts a refresh. Each request carries the sort settings held statically in
 * GameCategoryFragment plus the server's date cursor. Every response goes back to the helper
 * together with items.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.ClearSortDataEvent;
import com.quasanex.app.huov7.model.GameCategorySortEvent;
import com.quasanex.app.huov7.model.GameHallResultBean;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.model.SplitLine;
import com.quasanex.app.huov7.provider.NewGameItemProvider;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;
import com.quasanex.app.huov7.provider.SplitLineNewProvider;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.SdkConstant;
import com.kymjs.rxvolley.client.HttpParams;
import com.wu.media.R;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameListNewFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;

    /**
     * Created in initViews; from then on, sort events and page results both go through it.
     */
    BaseRefreshLayout refreshHelper;
    /**
     * The adapter's backing list. It is passed to every resultLoadData call, and the end-of-list
     * marker is appended to it directly.
     */
    private Items items = new Items();
    /**
     * Null when no arguments or no typeId were given, in which case requests go out without a
     * typeId filter.
     */
    private String typeId;

    // paging cursor returned by the server, sent back with the next request
    private String date = "0";

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("typeId", null);
        }
        refreshHelper = new MVCSwipeRefreshHelper(swrefresh, "暂没有发现游戏");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());

        // Each registered class gets its own provider: split lines, game rows in list mode, and
        // the end-of-list marker.
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(SplitLine.class, new SplitLineNewProvider());
        adapter.register(NewGameModel.class, new NewGameItemProvider(NewGameItemProvider.MODE_LIST));
        adapter.register(NoMoreDataBean.class, new NoMoreDataProvider());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        refreshHelper.refresh();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Balances the register call in onCreateViewLazy. Without it, EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearSortDataEvent(ClearSortDataEvent clearSortDataEvent) {
    }

    /**
     * Triggers a refresh so the next request picks up the current static sort fields read in
     * getPageData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameCategorySortEvent(GameCategorySortEvent gameCategorySortEvent) {
        refreshHelper.refresh();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_game_list);
        // Registered before initViews and undone in onDestroyViewLazy, so sort events arriving
        // while the view exists reach this fragment.
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * typeId goes into the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment; initViews reads it back.
     */
    public static GameListNewFragment newInstance(String typeId) {
        GameListNewFragment fragment = new GameListNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getPageData(final int page) {
        HttpParams params = AppApi.getCommonHttpParams("game/hall");
        if (typeId != null) {
            params.put("typeId", typeId);
        }
        params.put("moduleType", SdkConstant.isShowAllGameData);
        params.put("date", date);
        params.put("page", page);
        params.put("offset", 20);
        params.put("orderType", GameCategoryFragment.sortOrderType);
        params.put("minSize", GameCategoryFragment.sortMinSize);
        params.put("maxSize", GameCategoryFragment.sortMaxSize);

        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("game/hall"), new HttpJsonCallBackDialog<GameHallResultBean>() {
                    @Override
                    public void onDataSuccess(GameHallResultBean gameHallResultBean) {
                        // Any missing level of the response (bean, data or list) counts as an
                        // empty page.
                        if (gameHallResultBean == null || gameHallResultBean.getData() == null || gameHallResultBean.getData().getList() == null) {
                            // On page 1 nothing is appended, so an empty first load leaves items
                            // without the end-of-list marker.
                            if (page != 1) {
                                NoMoreDataBean noMoreDataBean = new NoMoreDataBean();
                                items.add(noMoreDataBean);
                            }
                            // Passes an empty list and page - 1 as the last argument. For example,
                            // an empty reply to page 3 reports 2.
                            refreshHelper.resultLoadData(items, new ArrayList(), page - 1);
                            return;
                        }
                        Log.e(GameListNewFragment.this.TAG, "新列表长度:" + "旧的 " + gameHallResultBean.getData().getList().size());
                        // Saves the server cursor before handing the rows over, so the next page
                        // request sends it back.
                        date = gameHallResultBean.getData().getDate();
                        ArrayList<Object> newItems = new Items();
                        newItems.addAll(gameHallResultBean.getData().getList());
                        // Integer.MAX_VALUE is passed here whenever a non-null list arrives, even
                        // one with zero rows, unlike page - 1 in the empty case.
                        refreshHelper.resultLoadData(items, newItems, Integer.MAX_VALUE);
                    }

                    @Override
                    public void onFailure(int code, String msg, String returnData) {
                        // Both failure paths pass null rows and a null last argument to the
                        // helper, and date is left unchanged.
                        refreshHelper.resultLoadData(items, null, null);
                    }

                    @Override
                    public void onDataFailure(int code, String msg, String returnData) {
                        refreshHelper.resultLoadData(items, null, null);
                    }
                });
    }

}
