/*
 * Lists score flow records page by page from "amount/scoreFlowList", with the type argument
 * choosing income (1) or spending (2). newInstance stores the type in the arguments, and initView
 * reads it to configure the row provider and the request. initView builds the refresh helper,
 * adapter and empty provider, then starts a refresh. getPageData serializes a
 * ScoreBalanceRequestBean to JSON and posts it. The result fills the shared items list through
 * resultLoadData, or through CommonUtil's empty and error views. initView reads swrefresh and
 * recyclerView, so both must already be bound when it runs.
 */
package com.quasanex.app.huov7.task.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.ScoreDetailBean;
import com.quasanex.app.huov7.provider.ScoreDetailBeanProvider;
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

public class ScoreBalanceOfPaymentFragment extends AutoLazyFragment implements AdvRefreshListener {

    Items items = new Items();
    BaseRefreshLayout refreshHelper;
    MultiTypeAdapter adapter;

    /**
     * The two views resolve ids from different R classes, and these must match the ids the
     * generated binding class looks up.
     */
    @BindView(com.adxyz11.xyzapp.R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Keeping the type in the arguments bundle lets it survive fragment recreation, where a
     * constructor field would be lost.
     */
    public static ScoreBalanceOfPaymentFragment newInstance(int type) {
        ScoreBalanceOfPaymentFragment fragment = new ScoreBalanceOfPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    private int pageType = 1;//接口type参数：1收益,2消费

    private void initView() {
        // Overwrites the default of 1. The fragment must be created through newInstance, because
        // getArguments is read without a null check.
        pageType = getArguments().getInt("type");
        refreshHelper = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        adapter = new MultiTypeAdapter(items);
        adapter.register(ScoreDetailBean.class, new ScoreDetailBeanProvider(pageType));
        // The empty-row provider receives refreshHelper, so the helper has to be created before
        // this registration.
        adapter.register(EmptyBean.class, new EmptyProvider(refreshHelper));
        refreshHelper.setAdapter(adapter);
        refreshHelper.setAdvRefreshListener(this);
        refreshHelper.refresh();
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_score_income_detail);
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
        // Page size 20, tied to the divisor used for totalPage in onDataSuccess.
        bean.setOffset(20);
        bean.setType(pageType);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        // The auth key from the same HttpParamsBuild is handed to the callback, so the response is
        // decoded with the key that built this request.
        HttpCallbackDecode<ScoreBalanceResultBean> callback = new HttpCallbackDecode<ScoreBalanceResultBean>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ScoreBalanceResultBean data) {
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    // For example, a count of 21 gives ceil(1.05) = 2 pages.
                    int totalPage = (int) Math.ceil(data.getCount() / (double) 20);
                    refreshHelper.resultLoadData(items, data.getList(), totalPage);
                } else {
                    // CommonUtil receives the page number along with a message, so it can choose
                    // between the first page and later pages.
                    CommonUtil.showEmptyView(page, items, "亲，没有发现任何明细哦", refreshHelper);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                L.error(ScoreBalanceOfPaymentFragment.this.TAG, code + " " + msg);
                // The failure is logged with its code, then CommonUtil shows the error state for
                // this page.
                CommonUtil.showErrorView(page, items, refreshHelper);
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        // The callback shows no loading display and cannot be cancelled, while the ts flag is
        // switched on.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("amount/scoreFlowList"),
                httpParamsBuild.getHttpParams(), callback);
    }
}
