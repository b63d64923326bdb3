/*
 * Lists income or spending score flow records page by page from "amount/scoreFlowList", using the
 * "type" argument (1 income, 2 spending). initView reads that type, builds the refresh helper,
 * registers ScoreDetailBeanNewProvider and WhiteEmptyProvider, and triggers a refresh. getPageData
 * posts a JSON-serialized ScoreBalanceRequestBean. Its callback sends results to resultLoadData,
 * or sends the empty and failure cases to CommonUtil. The bound views and the arguments bundle
 * must both be present before initView runs.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.WhiteEmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.ScoreDetailBean;
import com.quasanex.app.huov7.provider.ScoreDetailBeanNewProvider;
import com.quasanex.app.huov7.task.model.ScoreBalanceRequestBean;
import com.quasanex.app.huov7.task.model.ScoreBalanceResultBean;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.RecyclerViewNoAnimator;
import com.quasanex.app.huov7.view.MyLinearLayoutManager;
import com.quasanex.hlrefresh.AdvRefreshListener;
import com.quasanex.hlrefresh.BaseRefreshLayout;
import com.quasanex.hlrefresh.MVCSwipeRefreshHelper;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.wu.media.R;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ScoreBalanceOfPaymentNewFragment extends AutoLazyFragment implements AdvRefreshListener {

    Items items = new Items();
    BaseRefreshLayout refreshHelper;
    MultiTypeAdapter adapter;

    /**
     * The ids come from two different R classes, matching the lookups in the generated binding
     * class.
     */
    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int pageType = 1;//接口type参数：1收益,2消费

    private void initView() {
        // No factory method sets the arguments, so the creator must supply a bundle holding
        // "type"; otherwise getArguments returns null here.
        pageType = getArguments().getInt("type");
        refreshHelper = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter = new MultiTypeAdapter(items);
        adapter.register(ScoreDetailBean.class, new ScoreDetailBeanNewProvider(pageType));
        // The helper is passed to the empty-row provider, which is why it is built before the
        // registrations.
        adapter.register(EmptyBean.class, new WhiteEmptyProvider(refreshHelper));
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        refreshHelper.refresh();
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_score_income_detail_new);
        initView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void getPageData(final int page) {
        ScoreBalanceRequestBean bean = new ScoreBalanceRequestBean();
        bean.setPage(page);
        // Page size 20, which must match the divisor used for totalPage.
        bean.setOffset(20);
        bean.setType(pageType);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        // The auth key from the same HttpParamsBuild lets the callback decode the response to this
        // particular request.
        HttpCallbackDecode<ScoreBalanceResultBean> callback = new HttpCallbackDecode<ScoreBalanceResultBean>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ScoreBalanceResultBean data) {
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    // For example, a count of 40 gives exactly 2 pages, and a count of 41 gives 3.
                    int totalPage = (int) Math.ceil(data.getCount() / (double) 20);
                    refreshHelper.resultLoadData(items, data.getList(), totalPage);
                } else {
                    // This case covers a null result, a null list or an empty list, and CommonUtil
                    // uses the page number to decide what to show.
                    CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", refreshHelper);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(ScoreBalanceOfPaymentNewFragment.this.TAG, code + " " + msg);
                // The code and message are logged before the error state replaces or ends the
                // list.
                CommonUtil.showErrorView(page, items, refreshHelper);
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        // The loading display is turned off and the request cannot be cancelled.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("amount/scoreFlowList"),
                httpParamsBuild.getHttpParams(), callback);
    }
}
