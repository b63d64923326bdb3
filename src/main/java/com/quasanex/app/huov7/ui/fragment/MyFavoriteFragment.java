/*
 * Shows a refreshable list of favourites from deal/account/collectList. The type argument picks
 * both the request parameter and the class each reply element is turned into. Both row classes are
 * registered on one MultiTypeAdapter, so either kind can be shown. MVCSwipeRefreshHelper drives
 * the refresh and calls the listener, which requests the list and hands the converted rows back to
 * the helper. The empty text appears when the list ends up empty or the request fails.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.sdk.util.GsonUtil;
import com.google.gson.JsonElement;
import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.provider.NewGameItemProvider;
import com.quasanex.app.huov7.shop.adapter.FavoriteGoodsListProvider;
import com.quasanex.app.huov7.shop.model.GoodsBean;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One favourites tab (deal/account/collectList): type 2 the favourite games, 1 the goods.
 */
public class MyFavoriteFragment extends AutoLazyFragment {
    /**
     * Shared by the adapter and the refresh helper. resultLoadData receives it, and the empty
     * check reads it only after that call.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private TextView tvEmpty;

    /** The reply of deal/account/collectList: games (NewGameModel) or goods (GoodsBean) by the type asked. */
    static class CollectResult {
        /**
         * Kept as raw JSON so one reply class serves both kinds; each element is converted once
         * the class is known from the type.
         */
        List<JsonElement> data;
    }

    public static MyFavoriteFragment newInstance(int type) {
        MyFavoriteFragment fragment = new MyFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_favorite);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        tvEmpty = getContentView().findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无收藏");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);
        MVCSwipeRefreshHelper<Object> refreshHelper = new MVCSwipeRefreshHelper<>(getContentView().findViewById(R.id.swrefresh));
        adapter.register(NewGameModel.class, new NewGameItemProvider(NewGameItemProvider.MODE_LIST));
        // The goods provider is handed the refresh helper too, so the helper has to exist before
        // the providers are registered.
        adapter.register(GoodsBean.class, new FavoriteGoodsListProvider(context, refreshHelper));
        refreshHelper.setAdapter(adapter);
        // Defaults to 2 when the key is absent. getArguments must not be null here, which
        // newInstance ensures.
        int type = getArguments().getInt("type", 2);
        // Only 1 maps to GoodsBean; every other value maps to NewGameModel, so type 3, for
        // example, would still be parsed as games.
        Class<?> row = type == 1 ? GoodsBean.class : NewGameModel.class;
        refreshHelper.setAdvRefreshListener(page -> {
            HttpParams params = AppApi.getCommonHttpParams("deal/account/collectList");
            params.put("type", type);
            NetRequest.request(this).setParams(params).execute(AppApi.getUrl("deal/account/collectList"), new HttpJsonCallBackDialog<CollectResult>() {
                @Override
                public void onDataSuccess(CollectResult data) {
                    List<Object> rows = new ArrayList<>();
                    if (data != null && data.data != null) {
                        for (JsonElement e : data.data) {
                            // Each element is parsed with the class chosen above; with type 1, for
                            // example, every element becomes a GoodsBean.
                            rows.add(GsonUtil.getGson().fromJson(e, row));
                        }
                    }
                    // items is passed into resultLoadData, so the empty-text check has to come
                    // after this call returns.
                    refreshHelper.resultLoadData(items, rows, 1);
                    tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onFailure(int errorNo, String strMsg, String completionInfo) {
                    // On failure the helper gets null rows. The empty text is shown even if rows
                    // from an earlier load are still listed.
                    refreshHelper.resultLoadData(items, null, null);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            });
        });
        // Starts the first load through the helper, which runs the listener set above; that
        // listener must be set before this call.
        refreshHelper.refresh();
    }
}
