/*
 * Loads one unpaged list of bargain-exchange goods from the score/exchangeVipList endpoint into a
 * RecyclerView with pull-to-refresh. When the view is created lazily, the binding is inflated and
 * initViews wires spacing, the layout manager, the two-type adapter and the refresh listener
 * before the first load; every later pull calls loadData again. Each callback path replaces the
 * shared items list in place, notifies the adapter and stops the spinner. Any empty or failed
 * response leaves a single EmptyBean placeholder as the only row.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.databinding.FragmentExchangeCoinBinding;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.task.model.ScoreGoodsBargainBean;
import com.quasanex.app.huov7.task.model.ScoreGoodsBargainResultBean;
import com.quasanex.app.huov7.task.provider.ExchangeBargainGiftProvider;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.kymjs.rxvolley.client.HttpParams;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ExchangeBargainGiftFragment extends AutoLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    MultiTypeAdapter adapter;
    FragmentExchangeCoinBinding binding;
    RecyclerView recyclerView;
    /**
     * The adapter is given this list when it is built, so the list must be changed in place with
     * clear and addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    Items items = new Items();

    private void initViews() {
        this.recyclerView = this.binding.recyclerView;
        this.recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                // Every row gets a 15dp bottom gap, and the first row also gets the same gap on
                // top. At a density of 2, each row is followed by 30px and the list starts 30px
                // down.
                rect.bottom = BaseAppUtil.dip2px(view.getContext(), 15.0f);
                if (recyclerView.getChildLayoutPosition(view) == 0) {
                    rect.top = rect.bottom;
                }
            }
        });
        this.recyclerView.setLayoutManager(new MyLinearLayoutManager(this.context));
        this.adapter = new MultiTypeAdapter(this.items);
        ExchangeBargainGiftProvider exchangeBargainGiftProvider = new ExchangeBargainGiftProvider();
        // Both row types are registered before the adapter is set, since the placeholder is an
        // EmptyBean and real rows are ScoreGoodsBargainBean items.
        this.adapter.register(EmptyBean.class, new EmptyProvider(null));
        this.adapter.register(ScoreGoodsBargainBean.class, exchangeBargainGiftProvider);
        this.recyclerView.setAdapter(this.adapter);
        this.binding.swipeRefreshLayout.setOnRefreshListener(this);
        // This runs after the adapter exists because every callback calls notifyDataSetChanged on
        // it.
        loadData();
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        this.binding = FragmentExchangeCoinBinding.inflate(this.inflater, this.container, false);
        setContentView(this.binding.getRoot());
        initViews();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        this.binding = null;
    }

    public void loadData() {
        HttpParams params = AppApi.getCommonHttpParams("score/exchangeVipList");
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("score/exchangeVipList"), new HttpJsonCallBackDialog<ScoreGoodsBargainResultBean>() {
            @Override
            public void onDataSuccess(ScoreGoodsBargainResultBean scoreGoodsBargainResultBean) {
                // A null result, null data, a null list and a list of size zero all fall into the
                // placeholder branch.
                if (scoreGoodsBargainResultBean == null || scoreGoodsBargainResultBean.getData() == null || scoreGoodsBargainResultBean.getData().getList() == null || scoreGoodsBargainResultBean.getData().getList().size() <= 0) {
                    Items items = new Items();
                    items.add(new EmptyBean(""));
                    ExchangeBargainGiftFragment.this.items.clear();
                    ExchangeBargainGiftFragment.this.items.addAll(items);
                } else {
                    // A successful load discards the previous rows entirely; there is no paging to
                    // append to.
                    ExchangeBargainGiftFragment.this.items.clear();
                    ExchangeBargainGiftFragment.this.items.addAll(scoreGoodsBargainResultBean.getData().getList());
                }
                ExchangeBargainGiftFragment.this.adapter.notifyDataSetChanged();
                // Stops the refresh indicator whichever branch ran.
                ExchangeBargainGiftFragment.this.binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                // onFailure and onDataFailure do the same work: both reset the list to the single
                // placeholder row.
                Items items = new Items();
                items.add(new EmptyBean(""));
                ExchangeBargainGiftFragment.this.items.clear();
                ExchangeBargainGiftFragment.this.items.addAll(items);
                ExchangeBargainGiftFragment.this.adapter.notifyDataSetChanged();
                ExchangeBargainGiftFragment.this.binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onDataFailure(int code, String msg, String data) {
                Items items = new Items();
                items.add(new EmptyBean(""));
                ExchangeBargainGiftFragment.this.items.clear();
                ExchangeBargainGiftFragment.this.items.addAll(items);
                ExchangeBargainGiftFragment.this.adapter.notifyDataSetChanged();
                ExchangeBargainGiftFragment.this.binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        loadData();
    }
}
