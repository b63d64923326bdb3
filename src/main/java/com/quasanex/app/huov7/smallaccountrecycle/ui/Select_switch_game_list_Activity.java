/*
 * Shows the games returned by the TransferGame/myGameList endpoint as a selectable list, with an
 * empty or error placeholder when there is nothing to show. initView wires a swipe-to-refresh
 * helper around the RecyclerView, registers one row provider per item type on a MultiTypeAdapter,
 * and sets this activity as the helper's refresh listener before calling refresh(). getPageData
 * posts the request asynchronously, and its callback rewrites the shared items list through the
 * helper or CommonUtil. A list row's callback, the empty placeholder and onRestart can each
 * trigger the same refresh() again.
 */
package com.quasanex.app.huov7.smallaccountrecycle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.comment.adapter.WhiteEmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.smallaccountrecycle.adapter.RollBackGameListProvider;
import com.quasanex.app.huov7.smallaccountrecycle.model.RollBackListBean;
import com.quasanex.app.huov7.smallaccountrecycle.model.RollBackListResultBean;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.StatusBarUtils;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 选择游戏列表
 */
public class Select_switch_game_list_Activity extends ImmerseActivity implements AdvRefreshListener, View.OnClickListener {
    /**
     * refreshLayout wraps swipeRefreshLayout, but the callbacks below still stop the spinner on
     * the raw SwipeRefreshLayout directly.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    BaseRefreshLayout refreshLayout;
    MultiTypeAdapter adapter;
    TextView titleView;
    ImageView backIcon;

    /**
     * lastId and loading are only updated when a response carries a non-null list.
     */
    long lastId;
    boolean loading;
    /**
     * items is the same list object handed to the MultiTypeAdapter, so anything added to it by
     * resultLoadData or the placeholder helpers is what the RecyclerView draws.
     */
    Items items = new Items();
    /**
     * rollBackList is a scratch buffer, cleared at the start of each successful response before
     * the new rows are copied in.
     */
    ArrayList<RollBackListBean> rollBackList = new ArrayList<>();

    /**
     * Only the back icon is wired to this listener, so any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == backIcon.getId()) {
            finish();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * Launches the screen with no extras; it needs no input because the request body carries no
     * parameters of its own.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Select_switch_game_list_Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_switch_game_list);
        initView();

    }

    /**
     * The list is fetched again each time the activity returns from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshLayout.refresh();
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.adxyz11.xyzapp.R.id.swrefresh);
        recyclerView = findViewById(R.id.rl_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        titleView = (TextView) findViewById(com.adxyz11.xyzapp.R.id.tv_titleName);
        backIcon = (ImageView) findViewById(com.adxyz11.xyzapp.R.id.iv_titleLeft);
        titleView.setText("选择游戏");
        backIcon.setOnClickListener(this);
        adapter = new MultiTypeAdapter(items);
        // A row in the list can trigger the same refresh() call through this listener.
        RollBackGameListProvider rollBackGameListProvider = new RollBackGameListProvider(this, new RollBackGameListProvider.SwitchRefreshLisener() {
            @Override
            public void refresh() {
                refreshLayout.refresh();
            }
        });
        //将不同的类型与itemProvider建立映射，Items即为List<Object>
        adapter.register(RollBackListBean.class, rollBackGameListProvider);

        // EmptyBean rows are drawn by WhiteEmptyProvider, which is given the refresh helper.
        adapter.register(EmptyBean.class, new WhiteEmptyProvider(refreshLayout));

        // The adapter and listener are attached before the first refresh() call below.
        refreshLayout.setAdapter(adapter);
        refreshLayout.setAdvRefreshListener(this);
        refreshLayout.refresh();
    }

    /**
     * pageIndex is not read: each call builds the same request from a default BaseRequestBean
     * serialized by Gson, and the auth key from HttpParamsBuild is passed to the callback to
     * decode the reply.
     */
    @Override
    public void getPageData(final int pageIndex) {
        BaseRequestBean bean = new BaseRequestBean();
        final HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<RollBackListResultBean> callback = new HttpCallbackDecode<RollBackListResultBean>(mContext, build.getAuthkey()) {
            @Override
            public void onDataSuccess(RollBackListResultBean bean) {
                // Clearing first keeps earlier rows out of the buffer; for example, if a reply
                // with three games is followed by one with zero, the buffer is empty and the
                // "暂无游戏" placeholder is shown instead.
                rollBackList.clear();
                swipeRefreshLayout.setRefreshing(false);
                Log.e(Select_switch_game_list_Activity.this.TAG, "充值游戏列表: " + (bean == null ? "" : bean.toString()));
                // A null bean, a null list and an empty list all end in the same "暂无游戏"
                // placeholder.
                if (bean != null && bean.getList() != null) {
                    lastId = bean.getLastId();
                    loading = false;

                    if (bean.getList().size() > 0) {
                        rollBackList.addAll(bean.getList());
                        // The helper is always told this is page 1, with the freshly filled buffer
                        // as the data.
                        refreshLayout.resultLoadData(items, rollBackList, 1);
                    } else {
                        CommonUtil.showEmptyView(1, items, "暂无游戏", R.color.white, refreshLayout);
                    }
                } else {
                    CommonUtil.showEmptyView(1, items, "暂无游戏", R.color.white, refreshLayout);
                }
            }

            // The spinner is stopped here too, so a failed request does not leave the
            // pull-to-refresh indicator spinning.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                Log.e(Select_switch_game_list_Activity.this.TAG, "充值游戏列表: " + errorMsg);
                swipeRefreshLayout.setRefreshing(false);
                CommonUtil.showErrorView(1, items, R.color.white, refreshLayout);
            }
        };
        // The callback's own loading display is switched off; progress is shown only by the swipe
        // spinner, which both outcomes stop.
        callback.setShowTs(true);
        callback.setLoadingCancel(true);
        callback.setShowLoading(false);
        // The post is asynchronous, so getPageData returns before onDataSuccess or onFailure runs.
        RxVolley.post(AppApi.getUrl("TransferGame/myGameList"), build.getHttpParams(), callback);

    }
}
