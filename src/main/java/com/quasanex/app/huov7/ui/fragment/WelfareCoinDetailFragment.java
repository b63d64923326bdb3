/*
 * Shows welfare-coin flow records for one direction, chosen by the type argument and sent to
 * welfareCoin/flowList. For any type other than 1, a second request to welfareCoin/lostList
 * follows once the first succeeds, and its rows are added after the flow rows. The two row classes
 * are registered on one adapter, each with its own provider, so the list can mix both kinds. show
 * refreshes the adapter, toggles the empty text, and runs after each reply.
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
import com.quasanex.app.huov7.provider.WelfareCoinDetailListProvider;
import com.quasanex.app.huov7.provider.WelfareCoinLossListProvider;
import com.quasanex.app.huov7.shop.model.WelfareCoinBean;
import com.quasanex.app.huov7.shop.model.WelfareLostCoinBean;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The welfare-coin flow of one direction (welfareCoin/flowList): type 1 income ("+"), type 2
 * spend ("-", followed by the expired coins of welfareCoin/lostList).
 */
public class WelfareCoinDetailFragment extends AutoLazyFragment {
    /**
     * Holds rows of both kinds. Flow rows are inserted at the front and lost rows appended, so
     * flow records stay above expired ones.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private TextView tvEmpty;

    /** The reply of welfareCoin/flowList. */
    static class FlowResult {
        List<WelfareCoinBean> data;
    }

    /** The reply of welfareCoin/lostList. */
    static class LostResult {
        List<WelfareLostCoinBean> data;
    }

    public static WelfareCoinDetailFragment newInstance() {
        // The public factory always builds the type-1 list; other types go through the
        // package-level overload.
        return newInstance(1);
    }

    static WelfareCoinDetailFragment newInstance(int type) {
        WelfareCoinDetailFragment fragment = new WelfareCoinDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_rank);
        // Defaults to 1. getArguments must not be null here, which both factories ensure.
        int type = getArguments().getInt("type", 1);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        tvEmpty = getContentView().findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);
        // The flow-row provider is given the type, while the lost-coin provider takes none.
        adapter.register(WelfareCoinBean.class, new WelfareCoinDetailListProvider(type));
        adapter.register(WelfareLostCoinBean.class, new WelfareCoinLossListProvider());
        recyclerView.setAdapter(adapter);
        HttpParams params = AppApi.getCommonHttpParams("welfareCoin/flowList");
        params.put("type", type);
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("welfareCoin/flowList"), new HttpJsonCallBackDialog<FlowResult>() {
            @Override
            public void onDataSuccess(FlowResult data) {
                if (data != null && data.data != null) {
                    // Inserted at index 0, so the flow rows lead the list whatever it already
                    // holds.
                    items.addAll(0, data.data);
                }
                show();
                // The lost list is requested only after a successful flow reply, and never for
                // type 1; a failed flow request skips it. For example, type 2 makes two requests
                // and type 1 makes one.
                if (type != 1) {
                    loadLost();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                show();
            }
        });
    }

    private void loadLost() {
        // Only onDataSuccess is overridden here; on a failed request the flow rows already shown
        // stay as they are.
        NetRequest.request(this).setParams(AppApi.getCommonHttpParams("welfareCoin/lostList"))
                .execute(AppApi.getUrl("welfareCoin/lostList"), new HttpJsonCallBackDialog<LostResult>() {
                    @Override
                    public void onDataSuccess(LostResult data) {
                        if (data != null && data.data != null) {
                            items.addAll(data.data);
                        }
                        show();
                    }
                });
    }

    /**
     * Called after every reply, so the adapter and the empty text reflect whatever rows items
     * holds at that moment.
     */
    private void show() {
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
