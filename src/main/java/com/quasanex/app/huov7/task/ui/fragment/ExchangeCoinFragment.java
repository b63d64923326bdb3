/*
 * Shows the points-exchange goods in pages of 20 from score/goodsList, with MVCSwipeRefreshHelper
 * driving refresh and load-more through getPageData. Each result goes to the helper's
 * resultLoadData together with the shared items list and a last-page number. That number is either
 * computed from the reported total count or set to the page before an empty one. The layout
 * manager is swapped at runtime: a two-column grid whenever goods arrive, and a linear list when
 * page 1 comes back empty, so the placeholder fills a full row.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.databinding.FragmentExchangeCoinBinding;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.task.model.ScoreGoodsBean;
import com.quasanex.app.huov7.task.model.ScoreGoodsResultBean;
import com.quasanex.app.huov7.task.provider.ExchangeCoinProvider;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyGridLayoutManager;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.quasanex.rxvolley.HttpJsonCallBackDialog;
import com.quasanex.rxvolley.NetRequest;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ExchangeCoinFragment extends AutoLazyFragment implements AdvRefreshListener {
    MultiTypeAdapter adapter;
    FragmentExchangeCoinBinding binding;
    BaseRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Items items = new Items();

    public static ExchangeCoinFragment newInstance() {
        return new ExchangeCoinFragment();
    }

    /**
     * Splits the spacing so the outer edges and the gap between columns are equal. With spacing
     * 36px and spanCount 2, perItemSpacing is 36*3/2 = 54. Column 0 gets left 36 and right 18, and
     * column 1 gets left 18 and right 36, so both edges are 36 and the middle gap is 18+18 = 36.
     * The first row gets half the top spacing and later rows the full amount.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount;

        public MyItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int spacing = this.spacing;
            int spanCount = this.spanCount;
            // Every column gets the same total horizontal offset, spread between left and right.
            int perItemSpacing = (spacing * (spanCount + 1)) / spanCount;
            int column = childAdapterPosition % spanCount;
            rect.left = (spacing * (column + 1)) - (column * perItemSpacing);
            rect.right = (perItemSpacing * (column + 1)) - ((column + 1) * spacing);
            if (childAdapterPosition >= spanCount) {
                rect.top = spacing;
            } else {
                rect.top = spacing / 2;
            }
        }
    }

    private void initViews() {
        this.refreshLayout = new MVCSwipeRefreshHelper(this.binding.swipeRefreshLayout);
        this.recyclerView = this.binding.recyclerView;
        this.recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        // The span count given here must match the 2 used for MyGridLayoutManager in getPageData,
        // or the column arithmetic in MyItemDecoration would not line up.
        this.recyclerView.addItemDecoration(new MyItemDecoration(BaseAppUtil.dip2px(this.context, 18.0f), 2));
        this.adapter = new MultiTypeAdapter(this.items);
        ExchangeCoinProvider exchangeCoinProvider = new ExchangeCoinProvider();
        this.adapter.register(EmptyBean.class, new EmptyProvider(null));
        this.adapter.register(ScoreGoodsBean.class, exchangeCoinProvider);
        this.refreshLayout.setAdapter(this.adapter);
        this.refreshLayout.setAdvRefreshListener(this);
        // Starts the initial load only after the adapter and listener are attached to the helper.
        this.refreshLayout.refresh();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        this.binding = null;
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        this.binding = FragmentExchangeCoinBinding.inflate(this.inflater, this.container, false);
        setContentView(this.binding.getRoot());
        initViews();
    }

    @Override // com.quasanex.hlrefresh.AdvRefreshListener
    public void getPageData(final int page) {
        HttpParams params = AppApi.getCommonHttpParams("score/goodsList");
        params.put("page", page);
        // The page size of 20 sent here is the same divisor used below to turn the total count
        // into a page count.
        params.put("offset", 20);
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("score/goodsList"), new HttpJsonCallBackDialog<ScoreGoodsResultBean>() {
            @Override
            public void onDataSuccess(ScoreGoodsResultBean scoreGoodsResultBean) {
                if (scoreGoodsResultBean == null || scoreGoodsResultBean.getData() == null || scoreGoodsResultBean.getData().getList() == null || scoreGoodsResultBean.getData().getList().size() <= 0) {
                    if (page == 1) {
                        RecyclerView.LayoutManager layoutManager = ExchangeCoinFragment.this.recyclerView.getLayoutManager();
                        // A placeholder on page 1 gets a linear layout. The manager is replaced
                        // only if it is a grid or unset, so repeated empty loads do not recreate
                        // it.
                        if (layoutManager == null || (layoutManager instanceof MyGridLayoutManager)) {
                            ExchangeCoinFragment.this.recyclerView.setLayoutManager(new MyLinearLayoutManager(ExchangeCoinFragment.this.context));
                        }
                        ArrayList items = new Items();
                        items.add(new EmptyBean(""));
                        // The third argument is the last page number: 1 here, since only the
                        // placeholder exists.
                        ExchangeCoinFragment.this.refreshLayout.resultLoadData(ExchangeCoinFragment.this.items, items, 1);
                        return;
                    }
                    // An empty later page ends paging at the previous page; for example, an empty
                    // page 4 reports 3 as the last page and adds no rows.
                    ExchangeCoinFragment.this.refreshLayout.resultLoadData(ExchangeCoinFragment.this.items, new ArrayList(), Integer.valueOf(page - 1));
                    return;
                }
                RecyclerView.LayoutManager layoutManager = ExchangeCoinFragment.this.recyclerView.getLayoutManager();
                if (layoutManager == null || (layoutManager instanceof MyLinearLayoutManager)) {
                    ExchangeCoinFragment.this.recyclerView.setLayoutManager(new MyGridLayoutManager(ExchangeCoinFragment.this.context, 2));
                }
                // Dividing by 20.0 keeps the fraction so ceil rounds up: a count of 45 gives 2.25
                // and so 3 pages, while 40 gives exactly 2.
                int ceil = (int) Math.ceil(scoreGoodsResultBean.getData().getCount() / 20.0d);
                ExchangeCoinFragment.this.refreshLayout.resultLoadData(ExchangeCoinFragment.this.items, scoreGoodsResultBean.getData().getList(), Integer.valueOf(ceil));
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                // Failures follow the same page rule as empty data: page 1 shows the placeholder
                // with last page 1, and later pages stop at page - 1.
                if (page == 1) {
                    ArrayList items = new Items();
                    items.add(new EmptyBean(""));
                    ExchangeCoinFragment.this.refreshLayout.resultLoadData(ExchangeCoinFragment.this.items, items, 1);
                    return;
                }
                ExchangeCoinFragment.this.refreshLayout.resultLoadData(ExchangeCoinFragment.this.items, new ArrayList(), Integer.valueOf(page - 1));
            }

            @Override
            public void onDataFailure(int code, String msg, String data) {
                if (page == 1) {
                    ArrayList items = new Items();
                    items.add(new EmptyBean(""));
                    ExchangeCoinFragment.this.refreshLayout.resultLoadData(ExchangeCoinFragment.this.items, items, 1);
                    return;
                }
                ExchangeCoinFragment.this.refreshLayout.resultLoadData(ExchangeCoinFragment.this.items, new ArrayList(), Integer.valueOf(page - 1));
            }
        });
    }
}
