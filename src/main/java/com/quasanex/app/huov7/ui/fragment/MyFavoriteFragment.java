package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.provider.NewGameItemProvider;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One favourites tab (deal/account/collectList): type 2 the favourite games, 1 the goods.
 */
public class MyFavoriteFragment extends AutoLazyFragment {
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private TextView tvEmpty;

    /** The reply of deal/account/collectList for games. */
    static class GameCollectResult {
        List<NewGameModel> data;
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
        setContentView(R.layout.fragment_sub_rank);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        tvEmpty = getContentView().findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无收藏");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewGameModel.class, new NewGameItemProvider(NewGameItemProvider.MODE_LIST));
        recyclerView.setAdapter(adapter);
        int type = getArguments().getInt("type", 2);
        if (type != 2) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        HttpParams params = AppApi.getCommonHttpParams("deal/account/collectList");
        params.put("type", type);
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("deal/account/collectList"), new HttpJsonCallBackDialog<GameCollectResult>() {
            @Override
            public void onDataSuccess(GameCollectResult data) {
                items.clear();
                if (data != null && data.data != null) {
                    items.addAll(data.data);
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String completionInfo) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}
