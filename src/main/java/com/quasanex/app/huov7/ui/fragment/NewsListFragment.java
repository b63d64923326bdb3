/*
 * Shows a paged list of game activities in a RecyclerView whose MultiTypeAdapter renders list
 * entries, a no-more-data row and an empty row. initView wires the adapter into an
 * MVCSwipeRefreshHelper around the swipe layout and registers this fragment as its page loader. It
 * then starts the first load, after which the refresh layout calls getPageData for each page.
 * Paging is cursor based: each reply's lastId is stored and sent with the next request, and page 1
 * resets it to 0.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.adapter.NewsAll_Active_ListProvider;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.game_activites.model.All_Active_List_Bean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.game.sdk.SdkConstant;
import com.kymjs.rxvolley.client.HttpParams;
import com.wu.media.R;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 游戏活动列表Fragment
 */
public class NewsListFragment extends AutoLazyFragment implements AdvRefreshListener {
    /**
     * Created in initView around swrefresh; every load result and empty state is reported back
     * through it.
     */
    BaseRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    /**
     * The adapter's backing list; results from resultLoadData and CommonUtil.showEmptyView are
     * written into it.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    private NewsAll_Active_ListProvider provider;

    /**
     * Page size sent to the server; it is also the threshold for deciding whether a first page is
     * complete.
     */
    private int limit = 20;
    private long lastId;

    private void initView() {
        Bundle b=getArguments();
        if(b!=null){
            String catalog=b.getString("catalog",null);
            String gameId=b.getString("gameId",null);
        }
        refreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter = new MultiTypeAdapter(items);
        provider = new NewsAll_Active_ListProvider(getContext());
        adapter.register(All_Active_List_Bean.DataBean.ListBean.class, provider);
        adapter.register(NoMoreDataBean.class, new NoMoreDataProvider());
        adapter.register(EmptyBean.class, new EmptyProvider(refreshLayout));
        refreshLayout.setAdapter(adapter);
        refreshLayout.setAdvRefreshListener(this);
        refreshLayout.refresh();
        // The first load is started before the swipe gesture is turned off, so the user cannot
        // pull to refresh.
        swrefresh.setEnabled(false);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_activity_center_list);
        initView();
    }

    public static NewsListFragment newInstance(String catalog, String gameId) {
        NewsListFragment f = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("catalog", catalog);
        args.putString("gameId", gameId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void getPageData(final int page) {
        // Page 1 is a fresh load, so the cursor restarts from 0 instead of continuing from the
        // previous batch.
        if (page == 1) {
            lastId = 0;
        }
        HttpParams params = AppApi.getCommonHttpParams("game/gameActivityListAll");
        params.put("lastId", "" + lastId);
        params.put("limit", limit);
        params.put("moduleType", SdkConstant.isShowAllGameData);

        Log.e(TAG, "所有活动列表数据lastid: " + lastId);

        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute( AppApi.getUrl("game/gameActivityListAll"), new HttpJsonCallBackDialog<All_Active_List_Bean>() {

            @Override
            public void onDataSuccess(All_Active_List_Bean data) {
                // A null reply or a null list shows the empty row for this page instead of
                // results.
                if (data == null || data.getData().getList() == null) {
                    CommonUtil.showEmptyView(page, items, "没有任何申请记录哦", com.quasanex.app.huov7.R.color.color_f3f3ff, refreshLayout);
                } else {
                    Log.e(NewsListFragment.this.TAG, "所有活动列表数据: " + data.toString());
                    Log.e(NewsListFragment.this.TAG, "所有活动列表数据id: " + data.getData().getLastId());
                    Log.e(NewsListFragment.this.TAG, "所有活动列表数据size: " + data.getData().getList().size());
                    // The cursor advances before the batch is handed over, so the next getPageData
                    // call continues after this batch.
                    lastId = data.getData().getLastId();
                    if (data.getData().getList().size() > 0) {
                        // For example, a first page of 12 entries with limit 20 passes 1 as the
                        // third argument. A full first page, or any non-empty later page, passes
                        // Integer.MAX_VALUE.
                        if (page == 1 && data.getData().getList().size() < limit) {
                            refreshLayout.resultLoadData(items, data.getData().getList(), 1);
                        } else {
                            refreshLayout.resultLoadData(items, data.getData().getList(), Integer.MAX_VALUE);
                        }

                    }else {
                        // An empty list on any page also goes to showEmptyView, which receives the
                        // page number.
                        CommonUtil.showEmptyView(page, items, "没有任何申请记录哦", com.quasanex.app.huov7.R.color.color_f3f3ff, refreshLayout);
                    }
                }
            }

            @Override
            public void onDataFailure(int errorNo, String strMsg,String errorCode) {
                // Both failure callbacks pass null data and a null third argument. lastId is left
                // unchanged, so a retry requests the same batch again.
                refreshLayout.resultLoadData(items, null, null);
            }

            @Override
            public void onFailure(int errorNo, String strMsg,String errorCode) {
                Log.e(NewsListFragment.this.TAG, "onFailure: " + strMsg + errorNo);
                refreshLayout.resultLoadData(items, null, null);
            }
        });
    }
}
