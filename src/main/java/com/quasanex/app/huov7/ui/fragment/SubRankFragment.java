/*
 * Fetches one ranking from homepage/homePageGameRanking and shows it with NewGameItemProvider in
 * ranking mode. The ranking's type comes from the fragment arguments and is sent as the type
 * parameter. A successful reply replaces the rows and a failed one keeps them; in both cases the
 * empty text shows exactly when no rows are listed. The load runs once, when the lazy view is
 * created.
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
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.model.NewGameScoreRankResultBean;
import com.quasanex.app.huov7.provider.NewGameItemProvider;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One ranking of RankFragment (type 1 hot, 2 new, 3 download): the ranked games of
 * homepage/homePageGameRanking, medals for the top three.
 */
public class SubRankFragment extends AutoLazyFragment {
    /**
     * Backing list of the adapter; each load clears and refills it in place.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private TextView tvEmpty;

    /**
     * The type is stored in the arguments so it survives recreation of the fragment.
     */
    public static SubRankFragment newInstance(int type) {
        SubRankFragment fragment = new SubRankFragment();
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
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewGameModel.class, new NewGameItemProvider(NewGameItemProvider.MODE_RANKING));
        recyclerView.setAdapter(adapter);
        loadRanking();
    }

    private void loadRanking() {
        HttpParams params = AppApi.getCommonHttpParams("homepage/homePageGameRanking");
        // Arguments are null-checked, so a fragment built without newInstance, or without the key,
        // requests type 1.
        params.put("type", getArguments() == null ? 1 : getArguments().getInt("type", 1));
        NetRequest.request(this).setParams(params).execute(AppApi.getUrl("homepage/homePageGameRanking"),
                new HttpJsonCallBackDialog<NewGameScoreRankResultBean>() {
                    @Override
                    public void onDataSuccess(NewGameScoreRankResultBean data) {
                        // Clearing first means an empty or null reply shows the empty text instead
                        // of stale rows.
                        items.clear();
                        if (data != null && data.getData() != null) {
                            items.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        // Rows from an earlier load stay on failure, so the empty text appears
                        // only when nothing had loaded.
                        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
