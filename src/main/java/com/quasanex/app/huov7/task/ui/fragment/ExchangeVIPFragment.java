/*
 * Shows score-to-VIP exchange offers as a paged two-column grid, loaded from the
 * "score/exchangeVipList" endpoint. onCreateViewLazy inflates the binding and calls initView.
 * initView wires a MultiTypeAdapter over the shared items list into an MVCSwipeRefreshHelper,
 * registers the fragment as its AdvRefreshListener and starts a refresh. getPageData then fetches
 * a page and passes the outcome to resultLoadData together with a total page count. The layout
 * manager switches between a grid for real results and a single-column list for the empty
 * placeholder.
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
import com.quasanex.app.huov7.task.model.ScoreGoodsBargainBean;
import com.quasanex.app.huov7.task.model.ScoreGoodsBargainResultBean;
import com.quasanex.app.huov7.task.provider.ExchangeVIPProvider;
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

/**
 * 积分兑换VIP
 */
public class ExchangeVIPFragment extends AutoLazyFragment implements AdvRefreshListener {

    FragmentExchangeCoinBinding binding;
    RecyclerView recyclerView;
    BaseRefreshLayout refreshLayout;
    MultiTypeAdapter adapter;

    /**
     * The one list the adapter renders and that resultLoadData fills, so the same instance is
     * passed to both.
     */
    Items items = new Items();

    public static ExchangeVIPFragment newInstance() {
        ExchangeVIPFragment fragment = new ExchangeVIPFragment();
        return fragment;
    }

    private void initView() {
        refreshLayout = new MVCSwipeRefreshHelper(binding.swipeRefreshLayout);
        recyclerView = binding.recyclerView;
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        // The 18 dp gap is converted to pixels, and the column count of 2 matches the grid span
        // set in onDataSuccess. The decoration also stays attached in the linear layout, where the
        // lone placeholder at position 0 gets column-0 insets.
        recyclerView.addItemDecoration(new MyItemDecoration(BaseAppUtil.dip2px(context,18),2));
        adapter = new MultiTypeAdapter(items);
        ExchangeVIPProvider provider = new ExchangeVIPProvider();
        // Registering EmptyBean lets a single placeholder row be shown when the first page has no
        // entries or fails.
        adapter.register(EmptyBean.class,new EmptyProvider(null));
        adapter.register(ScoreGoodsBargainBean.class,provider);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setAdvRefreshListener(this);
        // Kicks off the first load; nothing is requested until this call.
        refreshLayout.refresh();

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops the reference to the inflated views once the view is gone; onCreateViewLazy
        // assigns a fresh binding before initView uses it again.
        binding = null;
    }

    /**
     * 加载数据
     *
     * @param page
     */
    @Override
    public void getPageData(final int page) {
        HttpParams params = AppApi.getCommonHttpParams("score/exchangeVipList");
        params.put("page",page);
        // Page size of 20, which must stay equal to the divisor used for totalPage below.
        params.put("offset",20);
        NetRequest request = NetRequest.request(this);
        request.setParams(params);
        request.execute(AppApi.getUrl("score/exchangeVipList"), new HttpJsonCallBackDialog<ScoreGoodsBargainResultBean>(){

            @Override
            public void onDataSuccess(ScoreGoodsBargainResultBean data) {
                if(data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0){
                    // The manager is replaced only when none is set or the list is linear, so
                    // later pages reuse the existing grid and keep their scroll position.
                    if(recyclerView.getLayoutManager() == null || recyclerView.getLayoutManager() instanceof MyLinearLayoutManager){
                        recyclerView.setLayoutManager(new MyGridLayoutManager(ExchangeVIPFragment.this.context,2));
                    }
                    //计算总页数
                    int totalPage = (int)Math.ceil(  data.getData().getCount()/(double)20);
                    // For example, a count of 45 gives 45 / 20.0 = 2.25, which rounds up to 3
                    // pages. The division is done in double so the remainder is not lost before
                    // the ceiling.
                    refreshLayout.resultLoadData(items, data.getData().getList(), totalPage);
                }else {
                    // An empty or missing list on page 1 means there is nothing at all, so one
                    // EmptyBean is shown in a linear layout with a total of 1 page.
                    if (page == 1){
                        if(recyclerView.getLayoutManager() == null || recyclerView.getLayoutManager() instanceof MyGridLayoutManager){
                            recyclerView.setLayoutManager(new MyLinearLayoutManager(ExchangeVIPFragment.this.context));
                        }
                        ArrayList<Object> added = new Items();
                        added.add(new EmptyBean(""));
                        refreshLayout.resultLoadData(items,added, 1);
                    }else{
                        // An empty later page ends paging by reporting the previous page as the
                        // last one; an empty page 3, for example, reports a total of 2.
                        refreshLayout.resultLoadData(items,new ArrayList<>(), page-1);
                    }
                }
            }

            // A request failure follows the same page-1 and later-page split as an empty result.
            // The layout manager is left as it is here, so a first-page placeholder may sit in the
            // grid.
            @Override
            public void onFailure(int code,String msg, String ts) {
                if(page == 1){
                    ArrayList<Object> added = new Items();
                    added.add(new EmptyBean(""));
                    refreshLayout.resultLoadData(items,added, 1);
                }else{
                    refreshLayout.resultLoadData(items,new ArrayList<>(), page-1);
                }
            }
            // Failures reported in the response data are handled the same way as request failures.
            @Override
            public void onDataFailure(int code, String msg, String ts) {

                if(page == 1){
                    ArrayList<Object> added = new Items();
                    added.add(new EmptyBean(""));
                    refreshLayout.resultLoadData(items,added, 1);
                }else{
                    refreshLayout.resultLoadData(items,new ArrayList<>(), page-1);
                }
            }
        });
    }
    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        // Inflation must come before initView, which reads both views from the binding.
        binding = FragmentExchangeCoinBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * Spreads spacing * (spanCount + 1) across each row so every column gets the same total
     * horizontal inset, with full gaps at both outer edges.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration{

        private int spacing;
        private int spanCount;

        public MyItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            // horizontal spacing taken by each item when (spanCount + 1) gaps are shared among spanCount columns
            int itemSpacing = (spanCount + 1) * spacing / spanCount;
            // With spacing 54 and 2 columns, itemSpacing is 81. Column 0 gets left 54 and right
            // 27, and column 1 gets left 27 and right 54. Each item is thus inset by 81, and the
            // two middle insets add up to 54.
            outRect.left = spacing * (column + 1) - column * itemSpacing;
            outRect.right = itemSpacing * (column + 1) - (column + 1) * spacing;
            // Items past the first row get a full top gap, while the first row gets half of it.
            if (position >= spanCount) {
                outRect.top = spacing;
            }else{
                outRect.top = spacing / 2;
            }
        }
    }
}
