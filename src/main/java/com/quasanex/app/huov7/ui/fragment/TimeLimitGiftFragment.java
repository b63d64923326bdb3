/*
 * Shows the gifts of one game from gameGift/list, requested with that game's id and type 2, in a
 * list whose rows are built by GiftListItemViewProviderV4. The game id travels in the arguments,
 * is read once in onCreateViewLazy, and goes both into the request and to the row provider. There
 * is a single load with no reload. The empty text shows when the reply has no gift list or the
 * request fails.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.GiftListItemNewBean;
import com.quasanex.app.huov7.model.Gift_Bean;
import com.quasanex.app.huov7.provider.GiftListItemViewProviderV4;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The 充值 tab of the game gifts: the recharge gifts of a game (gameGift/list, type 2).
 */
public class TimeLimitGiftFragment extends AutoLazyFragment {
    /**
     * The only field: the adapter and the empty view are locals captured by the callback, so
     * nothing outside onCreateViewLazy can refresh the list.
     */
    private final Items items = new Items();

    public static TimeLimitGiftFragment newInstance(String gameId) {
        TimeLimitGiftFragment fragment = new TimeLimitGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_rank);
        // getArguments must not be null here, which newInstance ensures.
        String gameId = getArguments().getString("gameId");
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        TextView tvEmpty = getContentView().findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无最新礼包，晚点再来哟！");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(GiftListItemNewBean.class, new GiftListItemViewProviderV4(adapter, gameId));
        recyclerView.setAdapter(adapter);
        HttpParams params = AppApi.getCommonHttpParams("gameGift/list");
        params.put("gameId", gameId);
        params.put("type", 2);
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("gameGift/list"), new HttpJsonCallBackDialog<Gift_Bean>() {
            @Override
            public void onDataSuccess(Gift_Bean data) {
                items.clear();
                // The gifts sit two levels down in the reply; a null at any level leaves the list
                // empty and shows the empty text.
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    items.addAll(data.getData().getList());
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                // With a single load, items is still empty when this runs, so showing the empty
                // text matches the list.
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}
