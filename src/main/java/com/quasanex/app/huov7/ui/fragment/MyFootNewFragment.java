/*
 * Loads the games the user recently viewed from user/footprint into a MultiTypeAdapter and reloads
 * them on a swipe. Each successful reply replaces the whole list, and a failure only stops the
 * refresh spinner, leaving the rows already shown. The @BindView fields are used right after
 * setContentView, so they must be bound by then.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.NewGameModel;
import com.quasanex.app.huov7.provider.NewGameItemProvider;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;

import java.util.List;

import butterknife.BindView;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The games the user looked at lately (user/footprint); pull to refresh reloads.
 */
public class MyFootNewFragment extends AutoLazyFragment {
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    /**
     * This id comes from the com.wu.media R class rather than this app's own R.
     */
    @BindView(com.wu.media.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Owned by this fragment and given to the adapter. load clears and refills it in place, so the
     * adapter's reference stays valid.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;

    /** The reply of user/footprint. */
    static class FootprintResult {
        List<NewGameModel> data;
    }

    public static MyFootNewFragment newInstance() {
        return new MyFootNewFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_list);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewGameModel.class, new NewGameItemProvider(NewGameItemProvider.MODE_LIST));
        recyclerView.setAdapter(adapter);
        // The swipe and the first load both go through load, so both replace the list the same
        // way.
        swrefresh.setOnRefreshListener(this::load);
        load();
    }

    private void load() {
        NetRequest.request(this).setParams(AppApi.getCommonHttpParams("user/footprint"))
                .execute(AppApi.getUrl("user/footprint"), new HttpJsonCallBackDialog<FootprintResult>() {
                    @Override
                    public void onDataSuccess(FootprintResult data) {
                        // The spinner is stopped on both outcomes; without this a swipe would
                        // leave it spinning after the reply.
                        swrefresh.setRefreshing(false);
                        // Cleared before adding, so a reload never duplicates rows. A null reply
                        // or null data leaves the list empty.
                        items.clear();
                        if (data != null && data.data != null) {
                            items.addAll(data.data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String completionInfo) {
                        swrefresh.setRefreshing(false);
                    }
                });
    }
}
