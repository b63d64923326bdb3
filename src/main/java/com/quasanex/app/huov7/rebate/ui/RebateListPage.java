/*
 * Builds one rebate list inside a host frame and fetches its rows. The constructor inflates the
 * list layout into the host, attaches the adapter to the recycler view and makes pull-to-refresh
 * call load. The owning screen then sets the empty and bottom texts and calls load itself. Each
 * load posts the filters to the path and replaces the adapter's rows. The empty text is shown only
 * when the adapter holds no rows.
 */
package com.quasanex.app.huov7.rebate.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.views.refresh.mvc.IDataAdapter;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.rebate.model.GameRebateOrderListResualtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list page of the rebate screens: a pulled-to-refresh list of GameRebateOrderListResualtBean
 * rows loaded from one path with the given filters, an empty text, and a bottom button.
 */
class RebateListPage {
    /**
     * Package-visible so the owning screens can set texts, visibility and clicks on these views.
     */
    final SwipeRefreshLayout refresh;
    final TextView tvEmpty;
    final TextView tvBottom;
    private final Context context;
    /**
     * Held only through its data interface. The constructor's type bound makes sure the same
     * object is also the recycler view's adapter.
     */
    private final IDataAdapter<List<GameRebateOrderListResualtBean.ListBean>> adapter;
    private final String path;
    /**
     * Sent again on every load, so any change a caller makes to this object goes into the next
     * request.
     */
    private final JsonObject filters;

    <A extends RecyclerView.Adapter<?> & IDataAdapter<List<GameRebateOrderListResualtBean.ListBean>>>
    RebateListPage(FrameLayout host, A adapter, String path, JsonObject filters) {
        this.context = host.getContext();
        this.adapter = adapter;
        this.path = path;
        this.filters = filters;
        // attachToRoot is true, so the layout is added to host and host itself is returned; the
        // lookups below search within it.
        View page = LayoutInflater.from(context).inflate(R.layout.layout_rebate_list, host, true);
        refresh = page.findViewById(R.id.swrefresh);
        tvEmpty = page.findViewById(R.id.tv_empty);
        tvBottom = page.findViewById(R.id.tv_bottom);
        RecyclerView recyclerView = page.findViewById(R.id.rv_rebate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A pull reruns the same request as the owning screen's own load calls.
        refresh.setOnRefreshListener(this::load);
    }

    void load() {
        HttpParamsBuild build = new HttpParamsBuild(filters.toString());
        HttpCallbackDecode<GameRebateOrderListResualtBean> callback = new HttpCallbackDecode<GameRebateOrderListResualtBean>(context, build.getAuthkey(), true) {
            @Override
            public void onDataSuccess(GameRebateOrderListResualtBean data) {
                // A null reply or a null list counts as empty, so the adapter never receives null.
                List<GameRebateOrderListResualtBean.ListBean> list = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                // Every load is passed as a refresh, and no page number is sent.
                adapter.notifyDataChanged(list, true);
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the rows already shown stay. The empty text follows what the adapter
                // still holds, so a failed first load shows it.
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The pull spinner is stopped here rather than in the success or failure branch.
                refresh.setRefreshing(false);
            }
        };
        RxVolley.post(AppApi.getUrl(path), build.getHttpParams(), callback);
    }
}
