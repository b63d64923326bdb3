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
import com.quasanex.app.huov7.shop.model.TransactionClickEvent;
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
 * through MySellProvider (status, delete, take offline, edit, change price). Reloads when the trade
 * tab is tapped; fromOtherPage tells whether another page opened the tab.
 */
public class MyTransactionFragment extends Fragment implements AdvRefreshListener {
    public static boolean fromOtherPage = false;
    private static final int PAGE_SIZE = 20;
    private final Items items = new Items();
    private MVCSwipeRefreshHelper<Object> refreshHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshHelper = new MVCSwipeRefreshHelper<>(view.findViewById(R.id.swiperefresh));
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(MyAllGoodsTitleBean.class, new MyAllGoodsTitleProvider());
        adapter.register(GoodsModelNew.class, new MySellProvider(refreshHelper));
        recyclerView.setAdapter(adapter);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        refreshHelper.refresh();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void getPageData(int page) {
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("offset", PAGE_SIZE);
        HttpParamsBuild build = new HttpParamsBuild(json.toString());
        HttpCallbackDecode<List<GoodsModelNew>> callback = new HttpCallbackDecode<List<GoodsModelNew>>(getContext(), build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(List<GoodsModelNew> data) {
                List<Object> rows = new ArrayList<>();
                if (page == 1) {
                    MyAllGoodsTitleBean title = new MyAllGoodsTitleBean();
                    title.title = "我的商品";
                    title.des = data == null || data.isEmpty() ? "暂无出售中的商品" : null;
                    rows.add(title);
                }
                if (data != null) rows.addAll(data);
                int maxPage = data != null && data.size() >= PAGE_SIZE ? page + 1 : page;
                refreshHelper.resultLoadData(items, rows, maxPage);
            }

            @Override
            public void onFailure(String code, String msg) {
                refreshHelper.resultLoadData(items, null, null);
            }
        };
        RxVolley.a(AppApi.getUrl("deal/account/myList"), build.getHttpParams(), callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransactionClickEvent(TransactionClickEvent event) {
        if (refreshHelper != null) refreshHelper.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
