/*
 * Loads the signed-in user's own account listings page by page into a swipe-refresh list, with a
 * title row heading the first page. The refresh helper calls back getPageData(page) as this
 * class's AdvRefreshListener. Page 1 also fetches the sell config and hands it to the
 * MySellProvider, which is built with the same helper. The list reloads from four places: view
 * creation, becoming visible, a TransactionClickEvent and a login-success string on the EventBus.
 * The EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.quasanex.app.huov7.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.shop.adapter.MyAllGoodsTitleProvider;
import com.quasanex.app.huov7.shop.adapter.MySellProvider;
import com.quasanex.app.huov7.shop.model.GoodsModelNew;
import com.quasanex.app.huov7.shop.model.MyAllGoodsTitleBean;
import com.quasanex.app.huov7.shop.model.SellConfBean;
import com.quasanex.app.huov7.shop.model.TransactionClickEvent;
import com.quasanex.app.huov7.ui.LoginActivityV1;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的交易: the user's listed accounts (deal/account/myList, 20 a page) under a title row, each
 * through MySellProvider (status, delete, take offline, edit, change price at the sell config of
 * deal/account/sellconf). Reloads when the trade tab is tapped, when this page is shown and after a
 * login; a guest shown this page gets the login screen. fromOtherPage tells whether another page
 * opened the tab.
 */
public class MyTransactionFragment extends Fragment implements AdvRefreshListener {
    public static boolean fromOtherPage = false;
    /**
     * Sent as the offset of every request, and also the test for more data: a page with fewer rows
     * than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The one list shared by the adapter and every resultLoadData call, so it must stay this same
     * instance for the adapter to see the rows.
     */
    private final Items items = new Items();
    private MVCSwipeRefreshHelper<Object> refreshHelper;
    /**
     * Kept as a field so loadSellConfig can hand it the config long after the adapter was built.
     */
    private MySellProvider sellProvider;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshHelper = new MVCSwipeRefreshHelper<>(view.findViewById(R.id.swiperefresh));
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(MyAllGoodsTitleBean.class, new MyAllGoodsTitleProvider());
        // Built after the helper because it takes the helper as its argument.
        sellProvider = new MySellProvider(refreshHelper);
        adapter.register(GoodsModelNew.class, sellProvider);
        recyclerView.setAdapter(adapter);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        // First load when the view is created; setUserVisibleHint cannot do it earlier because the
        // helper is still null then.
        refreshHelper.refresh();
        // Registration lets onTransactionClickEvent and onLoginSuccess receive events; it is
        // undone in onDestroyView, so a recreated view can register again.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the helper is null, so a visibility change then does nothing.
        if (isVisibleToUser && refreshHelper != null) refreshHelper.refresh();
    }

    @Override
    public void getPageData(int page) {
        // Only a load of page 1 refetches the sell config; loading later pages leaves it as it
        // was.
        if (page == 1) loadSellConfig();
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("offset", PAGE_SIZE);
        HttpParamsBuild build = new HttpParamsBuild(json.toString());
        HttpCallbackDecode<List<GoodsModelNew>> callback = new HttpCallbackDecode<List<GoodsModelNew>>(getContext(), build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(List<GoodsModelNew> data) {
                List<Object> rows = new ArrayList<>();
                // The title goes only at the head of page 1, so later pages don't repeat it.
                if (page == 1) {
                    MyAllGoodsTitleBean title = new MyAllGoodsTitleBean();
                    title.title = "我的商品";
                    // The empty-state text is set only when page 1 has no rows; otherwise des
                    // stays null.
                    title.des = data == null || data.isEmpty() ? "暂无出售中的商品" : null;
                    rows.add(title);
                }
                if (data != null) rows.addAll(data);
                // Example: page 1 returning 20 rows gives maxPage 2, so another page may load;
                // returning 7 rows gives maxPage 1, which ends paging there.
                int maxPage = data != null && data.size() >= PAGE_SIZE ? page + 1 : page;
                refreshHelper.resultLoadData(items, rows, maxPage);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Null rows and a null max page tell the helper that the load failed.
                refreshHelper.resultLoadData(items, null, null);
                // Code 1002 opens the login flow only while this page is the one the user sees, so
                // a hidden tab never prompts.
                if ("1002".equals(code) && getUserVisibleHint()) AuthLoginUtil.getInstance().login(getContext(), false);
            }
        };
        RxVolley.post(AppApi.getUrl("deal/account/myList"), build.getHttpParams(), callback);
    }

    private void loadSellConfig() {
        // The config request sends an empty JSON body.
        HttpParamsBuild build = new HttpParamsBuild(new JsonObject().toString());
        RxVolley.post(AppApi.getUrl("deal/account/sellconf"), build.getHttpParams(), new HttpCallbackDecode<SellConfBean>(getContext(), build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(SellConfBean data) {
                // A null reply or null payload leaves the provider's previous config in place.
                if (data != null && data.getData() != null) sellProvider.setSellConfig(data.getData());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransactionClickEvent(TransactionClickEvent event) {
        if (refreshHelper != null) refreshHelper.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String event) {
        // Any String posted on the bus reaches this method; only LOGIN_SUCCESS triggers a reload.
        if (LoginActivityV1.LOGIN_SUCCESS.equals(event) && refreshHelper != null) refreshHelper.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
